/*
 * Binds element_group. inflate creates a ConstraintLayout, and bind finds its two Label children,
 * the group label and the second text. bind returns them with the root, which is exposed twice, as
 * rootView and as rootGroupLayout. A missing label ends binding with a NullPointerException naming
 * its resource id.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.Forms.Label;
import com.talrivo.mobile.R;

public final class ElementGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Label groupLabelText;

  @NonNull
  public final Label groupSecondText;

  /**
   * This is the same object as getRoot(), taken by casting the root rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout rootGroupLayout;

  private ElementGroupBinding(@NonNull ConstraintLayout rootView, @NonNull Label groupLabelText,
      @NonNull Label groupSecondText, @NonNull ConstraintLayout rootGroupLayout) {
    this.rootView = rootView;
    this.groupLabelText = groupLabelText;
    this.groupSecondText = groupSecondText;
    this.rootGroupLayout = rootGroupLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated detached with no parent, and the caller adds getRoot() where it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false and then calling addView keeps inflation and
    // attaching separate. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.element_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This label is checked first, so if both labels are absent the message names
      // group_label_text.
      id = R.id.group_label_text;
      Label groupLabelText = ViewBindings.findChildViewById(rootView, id);
      if (groupLabelText == null) {
        break missingId;
      }

      id = R.id.group_second_text;
      Label groupSecondText = ViewBindings.findChildViewById(rootView, id);
      if (groupSecondText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both labels
      // were found.
      ConstraintLayout rootGroupLayout = (ConstraintLayout) rootView;

      return new ElementGroupBinding((ConstraintLayout) rootView, groupLabelText, groupSecondText,
          rootGroupLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
