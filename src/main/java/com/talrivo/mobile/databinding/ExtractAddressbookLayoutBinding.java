/*
 * Wraps a LinearLayout-rooted layout that combines a header area, built from background, gradient
 * and icon images, an AvatarPhoto, a name and a second info line, with a LinearLayout for items.
 * inflate produces the root and passes it to bind, which resolves all eight children in a fixed
 * order. Any absent child aborts binding with an exception naming it. Once constructed, the
 * holder's fields never change.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;

public final class ExtractAddressbookLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView iconBackground;

  @NonNull
  public final LinearLayout itemsLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final AvatarPhoto photo;

  @NonNull
  public final ImageView photoBackground;

  @NonNull
  public final ImageView photoGradient;

  @NonNull
  public final TextView secondInfo;

  private ExtractAddressbookLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout header, @NonNull ImageView iconBackground,
      @NonNull LinearLayout itemsLayout, @NonNull TextView name, @NonNull AvatarPhoto photo,
      @NonNull ImageView photoBackground, @NonNull ImageView photoGradient,
      @NonNull TextView secondInfo) {
    this.rootView = rootView;
    this.header = header;
    this.iconBackground = iconBackground;
    this.itemsLayout = itemsLayout;
    this.name = name;
    this.photo = photo;
    this.photoBackground = photoBackground;
    this.photoGradient = photoGradient;
    this.secondInfo = secondInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtractAddressbookLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root inflated here has no parent-specific layout params and is not attached, so the
    // caller must add it to a view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtractAddressbookLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root layout params for that parent, while
    // keeping the return value as the layout root that bind expects.
    View root = inflater.inflate(R.layout.extract_addressbook_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtractAddressbookLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so that after a break it holds the first ID that was not found.
    int id;
    // Each lookup either succeeds or breaks out of this block. Only the final return exits
    // normally, and every other path ends at the exception below.
    missingId: {
      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Lookups run in the order header, icon_background, items_layout, name, photo,
      // photo_background, photo_gradient, secondInfo. The reported ID is the earliest missing one
      // in that order.
      id = R.id.icon_background;
      ImageView iconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.items_layout;
      LinearLayout itemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemsLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.photo;
      AvatarPhoto photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo_background;
      ImageView photoBackground = ViewBindings.findChildViewById(rootView, id);
      if (photoBackground == null) {
        break missingId;
      }

      id = R.id.photo_gradient;
      ImageView photoGradient = ViewBindings.findChildViewById(rootView, id);
      if (photoGradient == null) {
        break missingId;
      }

      id = R.id.secondInfo;
      TextView secondInfo = ViewBindings.findChildViewById(rootView, id);
      if (secondInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ExtractAddressbookLayoutBinding((LinearLayout) rootView, header, iconBackground,
          itemsLayout, name, photo, photoBackground, photoGradient, secondInfo);
    }
    // Example: if header and icon_background are found but items_layout is not, id equals
    // R.id.items_layout, and the message becomes the fixed prefix followed by that resource's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
