/*
 * Binds a layout with a LinearLayout root to seven TextView day buttons and a nested LinearLayout,
 * every one required. The inflate overloads create the hierarchy and pass its root to bind, which
 * looks up the eight IDs in a fixed order. It builds the binding only when all are present. The
 * first absent ID ends the search and is reported in a NullPointerException by resource name.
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

import com.talrivo.mobile.R;

public final class ElementDayOfWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonFriday;

  @NonNull
  public final TextView buttonMonday;

  @NonNull
  public final TextView buttonSaturday;

  @NonNull
  public final TextView buttonSunday;

  @NonNull
  public final TextView buttonThursday;

  @NonNull
  public final TextView buttonTuesday;

  @NonNull
  public final TextView buttonWednesday;

  /**
   * A descendant layout found by ID, distinct from rootView even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout linearLayout;

  private ElementDayOfWeekBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonFriday,
      @NonNull TextView buttonMonday, @NonNull TextView buttonSaturday,
      @NonNull TextView buttonSunday, @NonNull TextView buttonThursday,
      @NonNull TextView buttonTuesday, @NonNull TextView buttonWednesday,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.buttonFriday = buttonFriday;
    this.buttonMonday = buttonMonday;
    this.buttonSaturday = buttonSaturday;
    this.buttonSunday = buttonSunday;
    this.buttonThursday = buttonThursday;
    this.buttonTuesday = buttonTuesday;
    this.buttonWednesday = buttonWednesday;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementDayOfWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root uses default layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementDayOfWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root; a given parent only supplies layout
    // params, and attaching is left to addView.
    View root = inflater.inflate(R.layout.element_day_of_week, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementDayOfWeekBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The lookups run alphabetically rather than in weekday order: Friday, Monday, Saturday,
    // Sunday, Thursday, Tuesday, Wednesday, then linearLayout; e.g. if Monday and Sunday are both
    // absent, buttonMonday is the one named.
    missingId: {
      id = R.id.buttonFriday;
      TextView buttonFriday = ViewBindings.findChildViewById(rootView, id);
      if (buttonFriday == null) {
        break missingId;
      }

      id = R.id.buttonMonday;
      TextView buttonMonday = ViewBindings.findChildViewById(rootView, id);
      if (buttonMonday == null) {
        break missingId;
      }

      id = R.id.buttonSaturday;
      TextView buttonSaturday = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaturday == null) {
        break missingId;
      }

      id = R.id.buttonSunday;
      TextView buttonSunday = ViewBindings.findChildViewById(rootView, id);
      if (buttonSunday == null) {
        break missingId;
      }

      id = R.id.buttonThursday;
      TextView buttonThursday = ViewBindings.findChildViewById(rootView, id);
      if (buttonThursday == null) {
        break missingId;
      }

      id = R.id.buttonTuesday;
      TextView buttonTuesday = ViewBindings.findChildViewById(rootView, id);
      if (buttonTuesday == null) {
        break missingId;
      }

      id = R.id.buttonWednesday;
      TextView buttonWednesday = ViewBindings.findChildViewById(rootView, id);
      if (buttonWednesday == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      // Searched only among descendants, so this cannot resolve to rootView itself.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ElementDayOfWeekBinding((LinearLayout) rootView, buttonFriday, buttonMonday,
          buttonSaturday, buttonSunday, buttonThursday, buttonTuesday, buttonWednesday, linearLayout);
    }
    // Uses the id left from the failed lookup, e.g. R.id.buttonMonday, turned into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
