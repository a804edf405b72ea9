/*
 * Binds the dialog_add_job_position layout, a LinearLayout whose one bound child is the Input with
 * id input_job. With a single required view, bind checks it directly instead of using a labelled
 * block. It throws a NullPointerException with that id's resource name when the view is missing.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.Forms.Inputs.Input;
import com.talrivo.mobile.R;

public final class DialogAddJobPositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Input inputJob;

  private DialogAddJobPositionBinding(@NonNull LinearLayout rootView, @NonNull Input inputJob) {
    this.rootView = rootView;
    this.inputJob = inputJob;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddJobPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddJobPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_job_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddJobPositionBinding bind(@NonNull View rootView) {
    // Searches the descendants of rootView. The declared Input type is applied by a generic cast,
    // so a view of another type under this id throws ClassCastException here.
    Input inputJob = ViewBindings.findChildViewById(rootView, R.id.input_job);
    if (inputJob == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.input_job)));
    }
    return new DialogAddJobPositionBinding((LinearLayout) rootView, inputJob);
  }
}
