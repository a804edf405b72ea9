/*
 * Binds the empty_list_layout, a LinearLayout root holding an ImageView and a TextView, into final
 * fields. The emptyListLayout field is the root itself, so only the two children are looked up by
 * id. A missing child makes bind throw a NullPointerException naming it. Both inflate methods end
 * in bind.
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
public final class EmptyListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyListLayout;

  @NonNull
  public final ImageView imageEmptyList;

  @NonNull
  public final TextView textEmptyList;

  private EmptyListLayoutBinding(@NonNull LinearLayout rootView,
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
  public static EmptyListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does below, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.empty_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is this field, taken by a cast with no lookup; a root that is not a LinearLayout
      // throws ClassCastException before any id is set.
      LinearLayout emptyListLayout = (LinearLayout) rootView;

      // Image first, then text; if both are missing, the message names image_empty_list.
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

      return new EmptyListLayoutBinding((LinearLayout) rootView, emptyListLayout, imageEmptyList,
          textEmptyList);
    }
    // Reached only through a break; the missing id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
