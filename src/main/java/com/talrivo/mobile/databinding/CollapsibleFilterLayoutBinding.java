/*
 * Binds a filter panel: a header row with label text, arrow text and an image, a divider, and a
 * container for filter views, all under a LinearLayout root. bind resolves the six children in a
 * fixed order and throws a NullPointerException for the first one absent, so the message names
 * only that one even when several are missing.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class CollapsibleFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView arrowText;

  /**
   * Typed as plain View, so any view class under this id passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout filterHeaderLayout;

  @NonNull
  public final TextView filterText;

  /**
   * Only located here; this binding adds nothing to it.
   */
  @NonNull
  public final LinearLayout filterViewsContainer;

  @NonNull
  public final ImageView imageView3;

  private CollapsibleFilterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView arrowText, @NonNull View divider,
      @NonNull LinearLayout filterHeaderLayout, @NonNull TextView filterText,
      @NonNull LinearLayout filterViewsContainer, @NonNull ImageView imageView3) {
    this.rootView = rootView;
    this.arrowText = arrowText;
    this.divider = divider;
    this.filterHeaderLayout = filterHeaderLayout;
    this.filterText = filterText;
    this.filterViewsContainer = filterViewsContainer;
    this.imageView3 = imageView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsibleFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsibleFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is the panel root; addView attaches it only
    // when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.collapsible_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsibleFilterLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookup order decides which id the error reports: arrowText is checked before divider,
      // so a layout missing both names arrowText.
      id = R.id.arrowText;
      TextView arrowText = ViewBindings.findChildViewById(rootView, id);
      if (arrowText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.filterHeaderLayout;
      LinearLayout filterHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterHeaderLayout == null) {
        break missingId;
      }

      id = R.id.filterText;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.filterViewsContainer;
      LinearLayout filterViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterViewsContainer == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind gets a view that is not a LinearLayout.
      return new CollapsibleFilterLayoutBinding((LinearLayout) rootView, arrowText, divider,
          filterHeaderLayout, filterText, filterViewsContainer, imageView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
