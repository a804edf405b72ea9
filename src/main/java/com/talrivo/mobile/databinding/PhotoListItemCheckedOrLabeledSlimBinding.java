/*
 * Holds typed references to the views of the photo_list_item_checked_or_labeled_slim layout, so
 * callers need no findViewById calls. Either inflate method builds the view tree and hands it to
 * bind, which resolves each required child by id and builds the binding through the private
 * constructor. bind can also be called on its own for a tree inflated elsewhere. Every reference
 * is set once at construction and never changes, so one binding belongs to one inflated row.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;

public final class PhotoListItemCheckedOrLabeledSlimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
   * This is the same object as rootView, because bind fills both from the cast root; changes made
   * through either field affect one LinearLayout.
   */
  @NonNull
  public final LinearLayout mainLayout;

  private PhotoListItemCheckedOrLabeledSlimBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull AppCompatCheckBox itemCheck,
      @NonNull AppCompatTextView itemLabel, @NonNull TextView itemName,
      @NonNull AvatarPhoto itemPhoto, @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.itemCheck = itemCheck;
    this.itemLabel = itemLabel;
    this.itemName = itemName;
    this.itemPhoto = itemPhoto;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoListItemCheckedOrLabeledSlimBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoListItemCheckedOrLabeledSlimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false even when attaching, so parent supplies layout params but
    // attaching happens explicitly below. parent must be non-null when attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.photo_list_item_checked_or_labeled_slim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoListItemCheckedOrLabeledSlimBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with its id still set for the error message.
    int id;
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

      // The child lookup searches below the root only, so this view is taken by casting rootView
      // itself. A root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout mainLayout = (LinearLayout) rootView;

      return new PhotoListItemCheckedOrLabeledSlimBinding((LinearLayout) rootView, divider,
          itemCheck, itemLabel, itemName, itemPhoto, mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
