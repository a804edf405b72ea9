/*
 * Binds a list row layout whose LinearLayout root holds a divider, a check box, a label, a name
 * text, an avatar photo and a radio button. inflate produces the root and hands it to bind. bind
 * looks up the six children in order and throws for the first one missing. mainLayout is not
 * looked up: it is the root itself, so rootView and mainLayout refer to the same object.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;

public final class PhotoListItemCheckedOrLabeledBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so nothing beyond View is assumed about the divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatCheckBox itemCheck;

  @NonNull
  public final AppCompatTextView itemLabel;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final AvatarPhoto itemPhoto;

  /**
   * Same object as the one getRoot returns, so any change made through either reference shows in
   * both.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RadioButton radioCheck;

  private PhotoListItemCheckedOrLabeledBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull AppCompatCheckBox itemCheck,
      @NonNull AppCompatTextView itemLabel, @NonNull TextView itemName,
      @NonNull AvatarPhoto itemPhoto, @NonNull LinearLayout mainLayout,
      @NonNull RadioButton radioCheck) {
    this.rootView = rootView;
    this.divider = divider;
    this.itemCheck = itemCheck;
    this.itemLabel = itemLabel;
    this.itemName = itemName;
    this.itemPhoto = itemPhoto;
    this.mainLayout = mainLayout;
    this.radioCheck = radioCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoListItemCheckedOrLabeledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoListItemCheckedOrLabeledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is attached below only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.photo_list_item_checked_or_labeled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoListItemCheckedOrLabeledBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run divider, itemCheck, itemLabel, itemName, itemPhoto, then radioCheck. For
    // example, with itemLabel absent, the first two succeed and the exception names itemLabel.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.itemCheck;
      AppCompatCheckBox itemCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemCheck == null) {
        break missingId;
      }

      id = R.id.itemLabel;
      AppCompatTextView itemLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemPhoto;
      AvatarPhoto itemPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemPhoto == null) {
        break missingId;
      }

      // The root is used directly instead of being searched for, since findChildViewById looks
      // only among the root's descendants. The cast throws ClassCastException when the root is not
      // a LinearLayout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      // Checked after the root assignment. A missing radio button still reports its own ID,
      // because id is set just before the search.
      id = R.id.radioCheck;
      RadioButton radioCheck = ViewBindings.findChildViewById(rootView, id);
      if (radioCheck == null) {
        break missingId;
      }

      // rootView is cast again and passed next to mainLayout, so two fields end up holding the
      // same view.
      return new PhotoListItemCheckedOrLabeledBinding((LinearLayout) rootView, divider, itemCheck,
          itemLabel, itemName, itemPhoto, mainLayout, radioCheck);
    }
    // id still holds the last ID tried. The message appends its package:type/entry name, for
    // example com.talrivo.mobile:id/radioCheck.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
