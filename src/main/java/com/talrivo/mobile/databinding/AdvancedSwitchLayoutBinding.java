/*
 * Binds advanced_switch_layout, a LinearLayout with a Switch, two value TextViews, two plain
 * divider views and three nested LinearLayout containers, to typed final fields. Both inflate
 * overloads pass the inflated root to bind. bind resolves all eight children under the root in
 * alphabetical field order and throws on the first absent id, so an instance never holds a null
 * field. No child is an included layout, so every field is a direct view reference.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class AdvancedSwitchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so bind only requires that some view carries this id, whatever its widget
   * class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView firstValueText;

  @NonNull
  public final View horizontalDivider;

  /**
   * This is android.widget.Switch. The assignment in bind casts the found view to this class, so
   * changing the widget in the layout means changing this field's type too.
   */
  @NonNull
  public final Switch normalSwitch;

  @NonNull
  public final TextView secondValueText;

  @NonNull
  public final LinearLayout switchButtonArea;

  @NonNull
  public final LinearLayout textArea;

  @NonNull
  public final LinearLayout threeSwitchWithTextLinear;

  private AdvancedSwitchLayoutBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView firstValueText, @NonNull View horizontalDivider, @NonNull Switch normalSwitch,
      @NonNull TextView secondValueText, @NonNull LinearLayout switchButtonArea,
      @NonNull LinearLayout textArea, @NonNull LinearLayout threeSwitchWithTextLinear) {
    this.rootView = rootView;
    this.divider = divider;
    this.firstValueText = firstValueText;
    this.horizontalDivider = horizontalDivider;
    this.normalSwitch = normalSwitch;
    this.secondValueText = secondValueText;
    this.switchButtonArea = switchButtonArea;
    this.textArea = textArea;
    this.threeSwitchWithTextLinear = threeSwitchWithTextLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvancedSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvancedSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the next step, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.advanced_switch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvancedSwitchLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Because checks run in field order, two absent children such as text_area and divider are
    // reported as divider alone. divider is checked first, and the block is left at once.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.first_value_text;
      // The generic lookup is cast to TextView here, so a view with this id of another type throws
      // ClassCastException rather than reaching the missing-id path.
      TextView firstValueText = ViewBindings.findChildViewById(rootView, id);
      if (firstValueText == null) {
        break missingId;
      }

      id = R.id.horizontal_divider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.normal_switch;
      Switch normalSwitch = ViewBindings.findChildViewById(rootView, id);
      if (normalSwitch == null) {
        break missingId;
      }

      id = R.id.second_value_text;
      TextView secondValueText = ViewBindings.findChildViewById(rootView, id);
      if (secondValueText == null) {
        break missingId;
      }

      id = R.id.switch_button_area;
      LinearLayout switchButtonArea = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonArea == null) {
        break missingId;
      }

      id = R.id.text_area;
      LinearLayout textArea = ViewBindings.findChildViewById(rootView, id);
      if (textArea == null) {
        break missingId;
      }

      id = R.id.three_switch_with_text_linear;
      LinearLayout threeSwitchWithTextLinear = ViewBindings.findChildViewById(rootView, id);
      if (threeSwitchWithTextLinear == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views. The root cast additionally
      // requires the inflated root to be a LinearLayout.
      return new AdvancedSwitchLayoutBinding((LinearLayout) rootView, divider, firstValueText,
          horizontalDivider, normalSwitch, secondValueText, switchButtonArea, textArea,
          threeSwitchWithTextLinear);
    }
    // getResourceName gives a name of the form package:id/entry, for example package:id/divider,
    // and it is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
