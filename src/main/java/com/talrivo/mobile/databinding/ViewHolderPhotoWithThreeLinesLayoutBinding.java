/*
 * Binds a LinearLayout holding a divider View, an AvatarPhoto and three TextViews. inflate creates
 * the layout, optionally attaches it and passes it to bind. bind finds the five children by id in
 * a fixed order and builds the binding only if all exist. Callers reach the children through the
 * public final fields, which never change after construction.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;

public final class ViewHolderPhotoWithThreeLinesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AvatarPhoto entityPhoto;

  @NonNull
  public final TextView firstLineText;

  @NonNull
  public final TextView secondLineText;

  @NonNull
  public final TextView thirdLineText;

  private ViewHolderPhotoWithThreeLinesLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull AvatarPhoto entityPhoto, @NonNull TextView firstLineText,
      @NonNull TextView secondLineText, @NonNull TextView thirdLineText) {
    this.rootView = rootView;
    this.divider = divider;
    this.entityPhoto = entityPhoto;
    this.firstLineText = firstLineText;
    this.secondLineText = secondLineText;
    this.thirdLineText = thirdLineText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderPhotoWithThreeLinesLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderPhotoWithThreeLinesLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout params
    // while attachment stays under attachToParent's control.
    View root = inflater.inflate(R.layout.view_holder_photo_with_three_lines_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderPhotoWithThreeLinesLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one exit: a null result breaks out with id still set to
    // the view just searched for.
    missingId: {
      id = R.id.divider;
      // divider is typed as plain View, so any view with this id passes. The other lookups are
      // cast to AvatarPhoto or TextView and throw ClassCastException on a mismatch.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.entityPhoto;
      AvatarPhoto entityPhoto = ViewBindings.findChildViewById(rootView, id);
      if (entityPhoto == null) {
        break missingId;
      }

      id = R.id.firstLineText;
      TextView firstLineText = ViewBindings.findChildViewById(rootView, id);
      if (firstLineText == null) {
        break missingId;
      }

      id = R.id.secondLineText;
      TextView secondLineText = ViewBindings.findChildViewById(rootView, id);
      if (secondLineText == null) {
        break missingId;
      }

      id = R.id.thirdLineText;
      TextView thirdLineText = ViewBindings.findChildViewById(rootView, id);
      if (thirdLineText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast requires the root to be a
      // LinearLayout.
      return new ViewHolderPhotoWithThreeLinesLayoutBinding((LinearLayout) rootView, divider,
          entityPhoto, firstLineText, secondLineText, thirdLineText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
