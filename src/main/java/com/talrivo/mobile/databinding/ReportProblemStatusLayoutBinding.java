/*
 * Holds typed references to the views of the report-problem status layout. Either inflate overload
 * reads report_problem_status_layout and hands the resulting root to bind. bind looks up the
 * button, guideline, progress view, status view and text view by id and stores them in final
 * fields. An instance exists only when all five were found, so callers can use every public field
 * without null checks.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.CircleProgressView;
import com.talrivo.mobile.UI.CircleStatusView;

public final class ReportProblemStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CircleProgressView progressView;

  @NonNull
  public final CircleStatusView statusView;

  @NonNull
  public final TextView textView;

  private ReportProblemStatusLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull Guideline guideline,
      @NonNull CircleProgressView progressView, @NonNull CircleStatusView statusView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.guideline = guideline;
    this.progressView = progressView;
    this.statusView = statusView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportProblemStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportProblemStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only to build fitting layout params. Attaching is always refused here and
    // done below, so root is the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.report_problem_status_layout, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportProblemStatusLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so a break leaves it naming the view that was missing.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.progressView;
      CircleProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.statusView;
      CircleStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Casting requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ReportProblemStatusLayoutBinding((ConstraintLayout) rootView, button, guideline,
          progressView, statusView, textView);
    }
    // Reached only by a break. Because lookups run in order, only the first absent view is named
    // even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
