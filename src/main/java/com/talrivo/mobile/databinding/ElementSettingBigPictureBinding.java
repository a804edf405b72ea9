/*
 * Binds the element_setting_big_picture layout, a LinearLayout root containing an ImageView and a
 * bottom divider. inflate passes the new root to bind. bind finds bottom_divider and then
 * imageView, and builds the binding only when both are present.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class ElementSettingBigPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout rootLayout;

  private ElementSettingBigPictureBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomDivider, @NonNull ImageView imageView,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementSettingBigPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementSettingBigPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout root; a true attachToParent then adds
    // it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.element_setting_big_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementSettingBigPictureBinding bind(@NonNull View rootView) {
    // Records the ID currently being looked up, so a failed search can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than by ID lookup, so rootLayout and getRoot() return
      // the same object; a non-LinearLayout root throws ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ElementSettingBigPictureBinding((LinearLayout) rootView, bottomDivider, imageView,
          rootLayout);
    }
    // If bottom_divider is missing, imageView is never searched, and only bottom_divider is named
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
