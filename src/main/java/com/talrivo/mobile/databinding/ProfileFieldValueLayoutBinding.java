/*
 * Wraps the profile field value layout so callers get typed references to its divider, two text
 * views, delete icon and container frame instead of looking each one up. Either inflate overload
 * builds the view tree and hands it to bind. bind resolves every child by id and builds the
 * binding only when all five are found; otherwise it throws, naming the first id it could not
 * find. The fields are set once in the private constructor and never reassigned, so a binding
 * stays tied to one inflated tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class ProfileFieldValueLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView dynamicOrBetweenText;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final TextView orText;

  @NonNull
  public final FrameLayout viewContainer;

  /**
   * Private, so instances come only from bind, which has already checked that none of the child
   * views is null.
   */
  private ProfileFieldValueLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView dynamicOrBetweenText, @NonNull ImageView imgDelete,
      @NonNull TextView orText, @NonNull FrameLayout viewContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.dynamicOrBetweenText = dynamicOrBetweenText;
    this.imgDelete = imgDelete;
    this.orText = orText;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFieldValueLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent layout params to apply to the root, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFieldValueLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching with false lets the inflater build the root's layout params
    // from the parent but leaves attaching to the addView below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.profile_field_value_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFieldValueLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with id holding the missing view's id.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dynamicOrBetweenText;
      TextView dynamicOrBetweenText = ViewBindings.findChildViewById(rootView, id);
      if (dynamicOrBetweenText == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.orText;
      TextView orText = ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      id = R.id.viewContainer;
      FrameLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the missing-view exception.
      return new ProfileFieldValueLayoutBinding((ConstraintLayout) rootView, divider,
          dynamicOrBetweenText, imgDelete, orText, viewContainer);
    }
    // Example: if divider and dynamicOrBetweenText resolve but imgDelete does not, id still holds
    // R.id.imgDelete and the message carries that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
