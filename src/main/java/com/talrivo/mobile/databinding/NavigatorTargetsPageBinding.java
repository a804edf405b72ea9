/*
 * Binds the targets page layout, which is inflated into a caller-given parent that becomes the
 * root. That root holds a controls container, a constraint frame, a TargetComponent, a goal label
 * and three auto-fitting text views. inflate adds the layout's views to the parent, then binds the
 * parent. bind requires all seven children and stops at the first one absent, so the page code can
 * read fixed references without further lookups.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Navigator.TargetComponent;

import me.grantland.widget.AutofitTextView;

public final class NavigatorTargetsPageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final TargetComponent target;

  @NonNull
  public final AppCompatTextView targetGoal;

  @NonNull
  public final AutofitTextView targetGoalValue;

  @NonNull
  public final AutofitTextView unweightedTypeText;

  @NonNull
  public final AutofitTextView unweightedValueText;

  private NavigatorTargetsPageBinding(@NonNull View rootView, @NonNull LinearLayout controls,
      @NonNull ConstraintLayout frameLayout, @NonNull TargetComponent target,
      @NonNull AppCompatTextView targetGoal, @NonNull AutofitTextView targetGoalValue,
      @NonNull AutofitTextView unweightedTypeText, @NonNull AutofitTextView unweightedValueText) {
    this.rootView = rootView;
    this.controls = controls;
    this.frameLayout = frameLayout;
    this.target = target;
    this.targetGoal = targetGoal;
    this.targetGoalValue = targetGoalValue;
    this.unweightedTypeText = unweightedTypeText;
    this.unweightedValueText = unweightedValueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigatorTargetsPageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation, because the inflated views would otherwise have
    // no container to be bound from.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag adds the views to parent, so the returned view is
    // ignored and parent is bound instead.
    inflater.inflate(R.layout.navigator_targets_page, parent);
    return bind(parent);
  }

  @NonNull
  public static NavigatorTargetsPageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id before searching, so a break leaves the ID of the view not found. For
    // example, if target_goal is absent, then controls, frameLayout and target have already been
    // found, and the exception names target_goal.
    missingId: {
      id = R.id.controls;
      LinearLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      ConstraintLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.target;
      // findChildViewById hands back the found view as the declared type. A view with this ID that
      // is not a TargetComponent therefore fails with ClassCastException here, not with the
      // missing-view error.
      TargetComponent target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      id = R.id.target_goal;
      AppCompatTextView targetGoal = ViewBindings.findChildViewById(rootView, id);
      if (targetGoal == null) {
        break missingId;
      }

      id = R.id.target_goal_value;
      AutofitTextView targetGoalValue = ViewBindings.findChildViewById(rootView, id);
      if (targetGoalValue == null) {
        break missingId;
      }

      id = R.id.unweighted_type_text;
      AutofitTextView unweightedTypeText = ViewBindings.findChildViewById(rootView, id);
      if (unweightedTypeText == null) {
        break missingId;
      }

      id = R.id.unweighted_value_text;
      AutofitTextView unweightedValueText = ViewBindings.findChildViewById(rootView, id);
      if (unweightedValueText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so every field is non-null.
      return new NavigatorTargetsPageBinding(rootView, controls, frameLayout, target, targetGoal,
          targetGoalValue, unweightedTypeText, unweightedValueText);
    }
    // getResourceName yields the package:type/entry form, for example
    // com.talrivo.mobile:id/unweighted_value_text when the last view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
