/*
 * Binds the element_header_layout layout, whose root is a FrameLayout holding two divider views,
 * two ImageViews and a TextView. inflate builds the tree and delegates to bind. bind looks the
 * five children up in a fixed order and either returns a holder with all of them or throws on the
 * first one missing. The caller owns the returned views; the binding only keeps references to
 * them.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class ElementHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView headerEditButton;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView headerText;

  private ElementHeaderLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull View dividerBottom, @NonNull View dividerTop,
      @NonNull ImageView headerEditButton, @NonNull ImageView headerImage,
      @NonNull TextView headerText) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.headerEditButton = headerEditButton;
    this.headerImage = headerImage;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately passed as false here. The explicit addView below then
    // performs attachment, so bind always receives the inflated root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.element_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementHeaderLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // The lookups run in the order dividerBottom, dividerTop, headerEditButton, headerImage,
      // headerText. If more than one id is absent, the error names the earliest one in that order.
      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.headerEditButton;
      ImageView headerEditButton = ViewBindings.findChildViewById(rootView, id);
      if (headerEditButton == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The root is cast only at construction, after all five children were found. A
      // non-FrameLayout root therefore fails with ClassCastException only once every lookup has
      // succeeded.
      return new ElementHeaderLayoutBinding((FrameLayout) rootView, dividerBottom, dividerTop,
          headerEditButton, headerImage, headerText);
    }
    // For example, if only headerImage is missing, id was last set to its value, and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
