/*
 * Binds the voyager_quick_status_button tree, whose LinearLayout root holds an up arrow, a down
 * arrow and a text view. inflate builds the tree and optionally attaches it. bind then checks the
 * three children in order and stops at the first missing one, throwing a NullPointerException with
 * its resource name.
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

public final class VoyagerQuickStatusButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final ImageView arrowUp;

  /**
   * Refers to the same LinearLayout as the root returned by getRoot, so changes made through
   * either reference affect one view.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TextView textView;

  private VoyagerQuickStatusButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowDown, @NonNull ImageView arrowUp, @NonNull LinearLayout layout_2,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.arrowUp = arrowUp;
    this.layout_2 = layout_2;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoyagerQuickStatusButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoyagerQuickStatusButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. It receives the view only when attachToParent
    // is true, and it must be non-null in that case.
    View root = inflater.inflate(R.layout.voyager_quick_status_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoyagerQuickStatusButtonBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the constructor and falls through to the exception, with id
    // set to the child that failed.
    missingId: {
      id = R.id.arrowDown;
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.arrowUp;
      ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      // Not looked up: the root itself is used, because findChildViewById only searches below
      // rootView. A ClassCastException results if the root is not a LinearLayout.
      LinearLayout layout2 = (LinearLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layout_2.
      return new VoyagerQuickStatusButtonBinding((LinearLayout) rootView, arrowDown, arrowUp,
          layout2, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
