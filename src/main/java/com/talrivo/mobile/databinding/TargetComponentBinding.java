/*
 * Binds target_component, whose views are inflated into a caller's parent, which then becomes the
 * root. bind gathers nine required descendants by id: six ImageViews and three AutofitTextViews,
 * taken in field order. A missing view ends the lookup at that point and raises a
 * NullPointerException with its resource name. Otherwise the final fields are filled once by the
 * constructor.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

import me.grantland.widget.AutofitTextView;

public final class TargetComponentBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, or any view given to bind. It is a plain View because
   * its type is not fixed by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView targetBackground;

  @NonNull
  public final ImageView targetBlur;

  @NonNull
  public final AutofitTextView targetGoalPercentText;

  @NonNull
  public final ImageView targetMask;

  @NonNull
  public final ImageView targetOuterLine;

  @NonNull
  public final ImageView targetShadow;

  @NonNull
  public final AutofitTextView targetTypeText;

  @NonNull
  public final ImageView targetValue;

  @NonNull
  public final AutofitTextView targetValueText;

  private TargetComponentBinding(@NonNull View rootView,
      @NonNull ImageView targetBackground, @NonNull ImageView targetBlur,
      @NonNull AutofitTextView targetGoalPercentText, @NonNull ImageView targetMask,
      @NonNull ImageView targetOuterLine, @NonNull ImageView targetShadow,
      @NonNull AutofitTextView targetTypeText, @NonNull ImageView targetValue,
      @NonNull AutofitTextView targetValueText) {
    this.rootView = rootView;
    this.targetBackground = targetBackground;
    this.targetBlur = targetBlur;
    this.targetGoalPercentText = targetGoalPercentText;
    this.targetMask = targetMask;
    this.targetOuterLine = targetOuterLine;
    this.targetShadow = targetShadow;
    this.targetTypeText = targetTypeText;
    this.targetValue = targetValue;
    this.targetValueText = targetValueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TargetComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the views must be added to parent and bind searches it; a null
    // here would leave no hierarchy to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent immediately. Calling inflate twice on the same parent adds a second copy
    // of the views, and bind would then match the copy under the earlier child.
    inflater.inflate(R.layout.target_component, parent);
    return bind(parent);
  }

  @NonNull
  public static TargetComponentBinding bind(@NonNull View rootView) {
    // All nine lookups share one id variable so the single throw at the end can report whichever
    // one failed.
    int id;
    missingId: {
      id = R.id.target_background;
      ImageView targetBackground = ViewBindings.findChildViewById(rootView, id);
      if (targetBackground == null) {
        break missingId;
      }

      id = R.id.target_blur;
      ImageView targetBlur = ViewBindings.findChildViewById(rootView, id);
      if (targetBlur == null) {
        break missingId;
      }

      id = R.id.target_goal_percent_text;
      // The generic type is taken from the assignment, so a view with this id but a different
      // class fails with ClassCastException rather than yielding null.
      AutofitTextView targetGoalPercentText = ViewBindings.findChildViewById(rootView, id);
      if (targetGoalPercentText == null) {
        break missingId;
      }

      id = R.id.target_mask;
      ImageView targetMask = ViewBindings.findChildViewById(rootView, id);
      if (targetMask == null) {
        break missingId;
      }

      id = R.id.target_outer_line;
      ImageView targetOuterLine = ViewBindings.findChildViewById(rootView, id);
      if (targetOuterLine == null) {
        break missingId;
      }

      id = R.id.target_shadow;
      ImageView targetShadow = ViewBindings.findChildViewById(rootView, id);
      if (targetShadow == null) {
        break missingId;
      }

      id = R.id.target_type_text;
      AutofitTextView targetTypeText = ViewBindings.findChildViewById(rootView, id);
      if (targetTypeText == null) {
        break missingId;
      }

      id = R.id.target_value;
      ImageView targetValue = ViewBindings.findChildViewById(rootView, id);
      if (targetValue == null) {
        break missingId;
      }

      id = R.id.target_value_text;
      AutofitTextView targetValueText = ViewBindings.findChildViewById(rootView, id);
      if (targetValueText == null) {
        break missingId;
      }

      // Reached only when all nine views exist, and rootView is kept uncast.
      return new TargetComponentBinding(rootView, targetBackground, targetBlur,
          targetGoalPercentText, targetMask, targetOuterLine, targetShadow, targetTypeText,
          targetValue, targetValueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
