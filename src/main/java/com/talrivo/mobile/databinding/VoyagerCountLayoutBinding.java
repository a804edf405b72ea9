/*
 * Gives typed access to the five required child views of the voyager_count_layout layout, whose
 * root is a LinearLayout. Both inflate overloads end in bind. bind looks up each child by id in a
 * fixed order and builds the binding only when every one is found. The first id that is not found
 * stops the search and is reported by resource name in a NullPointerException. The view references
 * are final and set once in the private constructor, so callers read the public fields directly
 * after inflating or binding.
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
 * Binds voyager_count_layout: a voyager count: title, value, the arrow and difference to the
 * previous period, and a divider.
 */
public final class VoyagerCountLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView previousText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  private VoyagerCountLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowView,
      @NonNull View divider, @NonNull TextView previousText, @NonNull TextView titleText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.divider = divider;
    this.previousText = previousText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoyagerCountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoyagerCountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the parent only supplies layout params and the view is
    // added separately below. With attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.voyager_count_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoyagerCountLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any break skips the return and falls to the error path, with id still holding
    // the id that failed.
    missingId: {
      id = R.id.arrowView;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.previousText;
      TextView previousText = ViewBindings.findChildViewById(rootView, id);
      if (previousText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a root of another view type throws ClassCastException
      // here, after every child was found.
      return new VoyagerCountLayoutBinding((LinearLayout) rootView, arrowView, divider,
          previousText, titleText, valueText);
    }
    // Turns the failing numeric id into its full resource name so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
