/*
 * Binds the profile checkbox layout: a ConstraintLayout root with two Guideline views and two
 * ToggleButtons, exposed as final fields. inflate inflates without attaching, optionally adds the
 * root to the parent, and passes it to bind. bind looks the four views up in the order guideline,
 * guideline3, toggleOne, toggleTwo. The first one not found stops the lookups and is named in the
 * thrown exception.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class ProfileCheckboxLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guidelines are required just like the toggles: bind fails if either one is absent from the
   * layout.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ToggleButton toggleOne;

  @NonNull
  public final ToggleButton toggleTwo;

  private ProfileCheckboxLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull Guideline guideline3, @NonNull ToggleButton toggleOne,
      @NonNull ToggleButton toggleTwo) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline3 = guideline3;
    this.toggleOne = toggleOne;
    this.toggleTwo = toggleTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the ConstraintLayout root rather than the parent, and bind then casts
    // that root.
    View root = inflater.inflate(R.layout.profile_checkbox_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCheckboxLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.toggleOne;
      ToggleButton toggleOne = ViewBindings.findChildViewById(rootView, id);
      if (toggleOne == null) {
        break missingId;
      }

      // Example: with both toggles missing, id is R.id.toggleOne at the break, so only toggleOne
      // is reported and this lookup is skipped.
      id = R.id.toggleTwo;
      ToggleButton toggleTwo = ViewBindings.findChildViewById(rootView, id);
      if (toggleTwo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ProfileCheckboxLayoutBinding((ConstraintLayout) rootView, guideline, guideline3,
          toggleOne, toggleTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
