/*
 * Binds the profile field layout to final fields: a ConstraintLayout root with an add button, an
 * operator dropdown, a label, a delete icon, a label container, a values text and two LinearLayout
 * value containers. inflate inflates unattached, optionally adds the root to the parent, and calls
 * bind. bind looks up eight children in a fixed order and fails on the first missing one.
 * mainContainer is not looked up but taken from the root itself, so mainContainer and getRoot()
 * return the same object.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.Forms.Dropdowns.DropdownEnhanced;
import com.talrivo.mobile.R;

public final class ProfileFieldLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddFieldValue;

  @NonNull
  public final DropdownEnhanced ddOperator;

  @NonNull
  public final TextView fieldLabel;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ConstraintLayout labelContainer;

  /**
   * This is the same object as rootView, so changes made through either reference affect the one
   * view.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final TextView textValues;

  @NonNull
  public final LinearLayout valuesContainer;

  @NonNull
  public final LinearLayout viewValuesContainer;

  /**
   * Only bind calls this, with every argument already checked non-null.
   */
  private ProfileFieldLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddFieldValue, @NonNull DropdownEnhanced ddOperator,
      @NonNull TextView fieldLabel, @NonNull ImageView imgDelete,
      @NonNull ConstraintLayout labelContainer, @NonNull ConstraintLayout mainContainer,
      @NonNull TextView textValues, @NonNull LinearLayout valuesContainer,
      @NonNull LinearLayout viewValuesContainer) {
    this.rootView = rootView;
    this.btnAddFieldValue = btnAddFieldValue;
    this.ddOperator = ddOperator;
    this.fieldLabel = fieldLabel;
    this.imgDelete = imgDelete;
    this.labelContainer = labelContainer;
    this.mainContainer = mainContainer;
    this.textValues = textValues;
    this.valuesContainer = valuesContainer;
    this.viewValuesContainer = viewValuesContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFieldLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFieldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, which bind needs for
    // its casts.
    View root = inflater.inflate(R.layout.profile_field_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFieldLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.btnAddFieldValue;
      AppCompatButton btnAddFieldValue = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFieldValue == null) {
        break missingId;
      }

      id = R.id.ddOperator;
      DropdownEnhanced ddOperator = ViewBindings.findChildViewById(rootView, id);
      if (ddOperator == null) {
        break missingId;
      }

      id = R.id.fieldLabel;
      TextView fieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (fieldLabel == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.labelContainer;
      ConstraintLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      // The root view itself is the main container.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      // Example: if labelContainer is found but textValues is not, id is R.id.textValues at the
      // break and the message names textValues. The two LinearLayout lookups are skipped.
      id = R.id.textValues;
      TextView textValues = ViewBindings.findChildViewById(rootView, id);
      if (textValues == null) {
        break missingId;
      }

      id = R.id.valuesContainer;
      LinearLayout valuesContainer = ViewBindings.findChildViewById(rootView, id);
      if (valuesContainer == null) {
        break missingId;
      }

      id = R.id.viewValuesContainer;
      LinearLayout viewValuesContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewValuesContainer == null) {
        break missingId;
      }

      // The root is cast both here and earlier for mainContainer. A root that is not a
      // ConstraintLayout therefore throws ClassCastException at the earlier cast, before the
      // textValues lookup.
      return new ProfileFieldLayoutBinding((ConstraintLayout) rootView, btnAddFieldValue,
          ddOperator, fieldLabel, imgDelete, labelContainer, mainContainer, textValues,
          valuesContainer, viewValuesContainer);
    }
    // getResourceName expands the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
