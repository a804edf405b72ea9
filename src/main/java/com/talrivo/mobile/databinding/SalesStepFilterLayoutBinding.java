/*
 * Binds the sales-step filter layout: a nested section view wrapped in its own
 * PreviewListSectionBinding, and a step holder LinearLayout. bind finds section_layout, binds it
 * with PreviewListSectionBinding.bind, then finds step_holder. It returns the combined binding or
 * throws for the first missing id.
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

import com.talrivo.mobile.R;

public final class SalesStepFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PreviewListSectionBinding sectionLayout;

  @NonNull
  public final LinearLayout stepHolder;

  private SalesStepFilterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PreviewListSectionBinding sectionLayout, @NonNull LinearLayout stepHolder) {
    this.rootView = rootView;
    this.sectionLayout = sectionLayout;
    this.stepHolder = stepHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalesStepFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalesStepFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sales_step_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesStepFilterLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.section_layout;
      // Looked up as a plain View because its typed wrapper comes from the nested binding in the
      // next step.
      View sectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }
      // This runs before step_holder is looked up, so any exception from the nested bind surfaces
      // first.
      PreviewListSectionBinding binding_sectionLayout = PreviewListSectionBinding.bind(sectionLayout);

      id = R.id.step_holder;
      LinearLayout stepHolder = ViewBindings.findChildViewById(rootView, id);
      if (stepHolder == null) {
        break missingId;
      }

      // sectionLayout holds the nested binding rather than the view itself.
      return new SalesStepFilterLayoutBinding((LinearLayout) rootView, binding_sectionLayout,
          stepHolder);
    }
    // id is section_layout or step_holder, whichever lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
