/*
 * Binds the element_group_info layout: inflate builds the tree and bind requires one Label child
 * by id. The root ConstraintLayout is exposed both through getRoot and as rootGroupLayout, and the
 * two are the same object.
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

public final class ElementGroupInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Label groupLabelText;

  @NonNull
  public final ConstraintLayout rootGroupLayout;

  private ElementGroupInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Label groupLabelText, @NonNull ConstraintLayout rootGroupLayout) {
    this.rootView = rootView;
    this.groupLabelText = groupLabelText;
    this.rootGroupLayout = rootGroupLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false returns a detached root that has no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. Any attachment is done only by the addView below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.element_group_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementGroupInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.group_label_text;
      Label groupLabelText = ViewBindings.findChildViewById(rootView, id);
      if (groupLabelText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a different root type throws
      // ClassCastException, not the missing-id NullPointerException.
      ConstraintLayout rootGroupLayout = (ConstraintLayout) rootView;

      return new ElementGroupInfoBinding((ConstraintLayout) rootView, groupLabelText,
          rootGroupLayout);
    }
    // group_label_text is the only id assigned in this method, so it is the only one this message
    // can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
