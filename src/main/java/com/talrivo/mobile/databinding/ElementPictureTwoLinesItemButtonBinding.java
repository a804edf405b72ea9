/*
 * Gives typed, non-null access to a list-item layout with an avatar photo, two text lines, an
 * options image button, two dividers and an inner LinearLayout. The inflate overloads inflate the
 * layout resource and send the result to bind. Callers can also call bind directly on an existing
 * view. bind finds the seven children by id in a fixed order, then either builds the holder or
 * throws an exception naming the first missing id. Fields are assigned once in the private
 * constructor, and getRoot returns the outer LinearLayout.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;

public final class ElementPictureTwoLinesItemButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final AppCompatImageButton optionsButton;

  @NonNull
  public final AvatarPhoto photo;

  @NonNull
  public final TextView secondaryText;

  /**
   * A second divider, separate from divider, with its own id values_divider; both must be present
   * for bind to succeed.
   */
  @NonNull
  public final View valuesDivider;

  private ElementPictureTwoLinesItemButtonBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull TextView firstText, @NonNull LinearLayout mainLayout,
      @NonNull AppCompatImageButton optionsButton, @NonNull AvatarPhoto photo,
      @NonNull TextView secondaryText, @NonNull View valuesDivider) {
    this.rootView = rootView;
    this.divider = divider;
    this.firstText = firstText;
    this.mainLayout = mainLayout;
    this.optionsButton = optionsButton;
    this.photo = photo;
    this.secondaryText = secondaryText;
    this.valuesDivider = valuesDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPictureTwoLinesItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPictureTwoLinesItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated item rather than parent, which is what
    // bind needs; attachment is handled on its own below.
    View root = inflater.inflate(R.layout.element_picture_two_lines_item_button, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPictureTwoLinesItemButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so leaving the block by break carries the id of the
    // absent view to the error below. Lookups stop at the first missing view, so later absences
    // are not reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.optionsButton;
      AppCompatImageButton optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.photo;
      AvatarPhoto photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.values_divider;
      View valuesDivider = ViewBindings.findChildViewById(rootView, id);
      if (valuesDivider == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ElementPictureTwoLinesItemButtonBinding((LinearLayout) rootView, divider,
          firstText, mainLayout, optionsButton, photo, secondaryText, valuesDivider);
    }
    // Converts the numeric id into its resource name, so a missing options button produces a
    // message ending in id/optionsButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
