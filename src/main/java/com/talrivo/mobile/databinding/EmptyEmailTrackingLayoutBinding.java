/*
 * Binds the empty_email_tracking_layout, a LinearLayout root holding an ImageView and a TextView,
 * into final fields. The emptyListLayout field is the root itself, taken by a cast, so only the
 * image and text are looked up by id. If either is absent, bind throws a NullPointerException
 * naming it. Both inflate methods end in bind.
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

/**
 * ViewBinding Implementation related to android.widget.LinearLayout java class
 * */
public final class EmptyEmailTrackingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyListLayout;

  @NonNull
  public final ImageView imageEmptyList;

  @NonNull
  public final TextView textEmptyList;

  private EmptyEmailTrackingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyListLayout, @NonNull ImageView imageEmptyList,
      @NonNull TextView textEmptyList) {
    this.rootView = rootView;
    this.emptyListLayout = emptyListLayout;
    this.imageEmptyList = imageEmptyList;
    this.textEmptyList = textEmptyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyEmailTrackingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout parameters and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyEmailTrackingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.empty_email_tracking_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyEmailTrackingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as this field, so it is cast rather than looked up. A root that is not a
      // LinearLayout throws ClassCastException here, before any id is set.
      LinearLayout emptyListLayout = (LinearLayout) rootView;

      // From here id tracks the current lookup; for example, it holds R.id.text_empty_list when
      // only that TextView is missing.
      id = R.id.image_empty_list;
      ImageView imageEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (imageEmptyList == null) {
        break missingId;
      }

      id = R.id.text_empty_list;
      TextView textEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyList == null) {
        break missingId;
      }

      return new EmptyEmailTrackingLayoutBinding((LinearLayout) rootView, emptyListLayout,
          imageEmptyList, textEmptyList);
    }
    // Reached only through a break; the message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
