/*
 * Binds the entity_detail_description layout, a LinearLayout root holding a LongTextView and a
 * more AppCompatButton, into final fields. The descriptionContainer field is the root itself, so
 * it and getRoot return the same object. Both inflate methods end in bind. bind looks up the two
 * children by id and throws a NullPointerException naming the first one missing.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.Common.LongTextView;
import com.talrivo.mobile.R;

/**
 * ViewBinding Implementation related to android.widget.LinearLayout java class
 * */
public final class EntityDetailDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout descriptionContainer;

  @NonNull
  public final LongTextView descriptionText;

  @NonNull
  public final AppCompatButton moreButton;

  private EntityDetailDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout descriptionContainer, @NonNull LongTextView descriptionText,
      @NonNull AppCompatButton moreButton) {
    this.rootView = rootView;
    this.descriptionContainer = descriptionContainer;
    this.descriptionText = descriptionText;
    this.moreButton = moreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntityDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntityDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.entity_detail_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntityDetailDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as this field, so it is cast rather than looked up; a non-LinearLayout
      // root throws ClassCastException before any id is set.
      LinearLayout descriptionContainer = (LinearLayout) rootView;

      id = R.id.descriptionText;
      // The text is searched before the button, so if both are missing, the message names
      // descriptionText.
      LongTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.moreButton;
      AppCompatButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      return new EntityDetailDescriptionBinding((LinearLayout) rootView, descriptionContainer,
          descriptionText, moreButton);
    }
    // Reached only through a break; the message carries the missing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
