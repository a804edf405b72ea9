/*
 * Wraps a layout whose root is a single ImageButton with no child lookups. The inflate methods
 * inflate it, optionally attach it to a parent, and pass it to bind, which only checks for null
 * and casts.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.R;

public final class EntityDetailSocialLinkItemBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  private EntityDetailSocialLinkItemBinding(@NonNull ImageButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static EntityDetailSocialLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntityDetailSocialLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is done explicitly afterwards, so bind
    // receives the button itself.
    View root = inflater.inflate(R.layout.entity_detail_social_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntityDetailSocialLinkItemBinding bind(@NonNull View rootView) {
    // This explicit check replaces the lookup-and-report path used by bindings that have children;
    // a null root fails here with the argument's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the view is an ImageButton.
    return new EntityDetailSocialLinkItemBinding((ImageButton) rootView);
  }
}
