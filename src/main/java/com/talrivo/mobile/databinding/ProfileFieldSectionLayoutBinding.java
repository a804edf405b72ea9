/*
 * Binds the profile field section header: a ConstraintLayout root with a condition text, a
 * LinearLayout container, an expand/collapse image and a section label, each a final field.
 * inflate inflates unattached, optionally adds the root to the parent, then calls bind, which
 * looks up the four children in a fixed order. bind returns a binding only when all four are
 * found. Otherwise it throws, naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class ProfileFieldSectionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ddConditionText;

  @NonNull
  public final LinearLayout ddContainer;

  @NonNull
  public final ImageView imgExpandCollapse;

  @NonNull
  public final TextView sectionLabel;

  /**
   * Called only from bind, after each child has been found.
   */
  private ProfileFieldSectionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ddConditionText, @NonNull LinearLayout ddContainer,
      @NonNull ImageView imgExpandCollapse, @NonNull TextView sectionLabel) {
    this.rootView = rootView;
    this.ddConditionText = ddConditionText;
    this.ddContainer = ddContainer;
    this.imgExpandCollapse = imgExpandCollapse;
    this.sectionLabel = sectionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFieldSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFieldSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root instead of the parent, so bind can cast it to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.profile_field_section_layout, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFieldSectionLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.ddConditionText;
      TextView ddConditionText = ViewBindings.findChildViewById(rootView, id);
      if (ddConditionText == null) {
        break missingId;
      }

      id = R.id.ddContainer;
      LinearLayout ddContainer = ViewBindings.findChildViewById(rootView, id);
      if (ddContainer == null) {
        break missingId;
      }

      // Example: if ddConditionText and ddContainer are present but imgExpandCollapse is not, id
      // is R.id.imgExpandCollapse at the break. That name is reported, and sectionLabel is not
      // checked.
      id = R.id.imgExpandCollapse;
      ImageView imgExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (imgExpandCollapse == null) {
        break missingId;
      }

      id = R.id.sectionLabel;
      TextView sectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabel == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException here.
      return new ProfileFieldSectionLayoutBinding((ConstraintLayout) rootView, ddConditionText,
          ddContainer, imgExpandCollapse, sectionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
