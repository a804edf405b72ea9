/*
 * Binds the activity_create_dialog layout: a LinearLayout root with two parallel items, each made
 * of a LinearLayout, a TextView name and an AvatarPhoto. The inflate overloads build the tree and
 * call bind, which looks up the six children by id. The first item is checked before the second,
 * and within each item the order is layout, name, photo. A child not found stops the lookup, and a
 * NullPointerException reports its resource name; otherwise all six are stored in final fields
 * next to the root.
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

public final class ActivityCreateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstItemLayout;

  @NonNull
  public final TextView firstItemName;

  @NonNull
  public final AvatarPhoto firstItemPhoto;

  @NonNull
  public final LinearLayout secondItemLayout;

  @NonNull
  public final TextView secondItemName;

  @NonNull
  public final AvatarPhoto secondItemPhoto;

  private ActivityCreateDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout firstItemLayout, @NonNull TextView firstItemName,
      @NonNull AvatarPhoto firstItemPhoto, @NonNull LinearLayout secondItemLayout,
      @NonNull TextView secondItemName, @NonNull AvatarPhoto secondItemPhoto) {
    this.rootView = rootView;
    this.firstItemLayout = firstItemLayout;
    this.firstItemName = firstItemName;
    this.firstItemPhoto = firstItemPhoto;
    this.secondItemLayout = secondItemLayout;
    this.secondItemName = secondItemName;
    this.secondItemPhoto = secondItemPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true, the root is added below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Order matters only for the error: if both name views are absent, first_item_name is the
      // one reported.
      id = R.id.first_item_layout;
      LinearLayout firstItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstItemLayout == null) {
        break missingId;
      }

      id = R.id.first_item_name;
      TextView firstItemName = ViewBindings.findChildViewById(rootView, id);
      if (firstItemName == null) {
        break missingId;
      }

      id = R.id.first_item_photo;
      AvatarPhoto firstItemPhoto = ViewBindings.findChildViewById(rootView, id);
      if (firstItemPhoto == null) {
        break missingId;
      }

      id = R.id.second_item_layout;
      LinearLayout secondItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondItemLayout == null) {
        break missingId;
      }

      id = R.id.second_item_name;
      TextView secondItemName = ViewBindings.findChildViewById(rootView, id);
      if (secondItemName == null) {
        break missingId;
      }

      id = R.id.second_item_photo;
      AvatarPhoto secondItemPhoto = ViewBindings.findChildViewById(rootView, id);
      if (secondItemPhoto == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other type throws ClassCastException here.
      return new ActivityCreateDialogBinding((LinearLayout) rootView, firstItemLayout,
          firstItemName, firstItemPhoto, secondItemLayout, secondItemName, secondItemPhoto);
    }
    // This line is reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
