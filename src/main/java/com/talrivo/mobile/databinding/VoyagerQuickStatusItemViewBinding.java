/*
 * Binds the voyager_quick_status_item_view tree: a divider, a CircleIconView and title and value
 * text views under a ConstraintLayout root. inflate creates the tree from the layout resource,
 * optionally adds it to a parent, and delegates to bind. bind finds the four children in the order
 * divider, icon, title, value, and the first one not found ends the search with a
 * NullPointerException naming its ID. A binding therefore exists only when all four references are
 * non-null.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Fragments.Voyager.View.CircleIconView;
import com.talrivo.mobile.R;

public final class VoyagerQuickStatusItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view class for the divider without breaking the
   * lookup.
   */
  @NonNull
  public final View divider;

  /**
   * The lookup is generic, so the found view is cast to CircleIconView at assignment. A view with
   * this ID but of another class throws ClassCastException.
   */
  @NonNull
  public final CircleIconView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  private VoyagerQuickStatusItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull CircleIconView iconView, @NonNull TextView titleView,
      @NonNull TextView valueView) {
    this.rootView = rootView;
    this.divider = divider;
    this.iconView = iconView;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoyagerQuickStatusItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoyagerQuickStatusItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind runs the same way whether or not the view is then added. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.voyager_quick_status_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoyagerQuickStatusItemViewBinding bind(@NonNull View rootView) {
    // Written before each lookup, so its value at the throw identifies the missing child. For
    // example, if titleView is absent, id holds R.id.titleView.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iconView;
      CircleIconView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.valueView;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // Also requires the root to be a ConstraintLayout, since it is cast before being stored.
      return new VoyagerQuickStatusItemViewBinding((ConstraintLayout) rootView, divider, iconView,
          titleView, valueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
