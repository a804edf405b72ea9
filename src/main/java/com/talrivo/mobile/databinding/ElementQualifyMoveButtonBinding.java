/*
 * Gives typed, non-null access to a layout with a PipelineChart inside a HorizontalScrollView,
 * title and value texts for a pipeline name and a sales step, two AppCompatButtons and an extra
 * info LinearLayout, all under a LinearLayout root. The inflate overloads inflate the layout and
 * pass it to bind, and callers can also call bind on an existing view. bind resolves the nine
 * children by id in a fixed order. It returns the holder or throws with the first missing id.
 * Fields are set once, and getRoot returns the outer LinearLayout.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.PipelineChart.PipelineChart;

public final class ElementQualifyMoveButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout advInfoLayout;

  @NonNull
  public final AppCompatButton btnPrimaryGreen;

  @NonNull
  public final AppCompatButton btnWhiteSecondary;

  /**
   * Found by its own id like the chart; bind does not check that pipelineChart is actually nested
   * inside it.
   */
  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final PipelineChart pipelineChart;

  @NonNull
  public final TextView pipelineName;

  @NonNull
  public final TextView pipelineNameTitle;

  @NonNull
  public final TextView salesStepName;

  @NonNull
  public final TextView salesStepTitle;

  private ElementQualifyMoveButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout advInfoLayout, @NonNull AppCompatButton btnPrimaryGreen,
      @NonNull AppCompatButton btnWhiteSecondary, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull PipelineChart pipelineChart, @NonNull TextView pipelineName,
      @NonNull TextView pipelineNameTitle, @NonNull TextView salesStepName,
      @NonNull TextView salesStepTitle) {
    this.rootView = rootView;
    this.advInfoLayout = advInfoLayout;
    this.btnPrimaryGreen = btnPrimaryGreen;
    this.btnWhiteSecondary = btnWhiteSecondary;
    this.horizontalScrollView = horizontalScrollView;
    this.pipelineChart = pipelineChart;
    this.pipelineName = pipelineName;
    this.pipelineNameTitle = pipelineNameTitle;
    this.salesStepName = salesStepName;
    this.salesStepTitle = salesStepTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementQualifyMoveButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementQualifyMoveButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root instead of parent, which is what
    // bind expects; attaching happens below on request.
    View root = inflater.inflate(R.layout.element_qualify_move_button, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementQualifyMoveButtonBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its id into id, so a break carries the absent view's id out of the
    // block; lookups stop at the first failure, so at most one missing view is reported per call.
    missingId: {
      id = R.id.adv_info_layout;
      LinearLayout advInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (advInfoLayout == null) {
        break missingId;
      }

      id = R.id.btn_primary_green;
      AppCompatButton btnPrimaryGreen = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimaryGreen == null) {
        break missingId;
      }

      id = R.id.btn_white_secondary;
      AppCompatButton btnWhiteSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnWhiteSecondary == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.pipelineChart;
      PipelineChart pipelineChart = ViewBindings.findChildViewById(rootView, id);
      if (pipelineChart == null) {
        break missingId;
      }

      id = R.id.pipeline_name;
      TextView pipelineName = ViewBindings.findChildViewById(rootView, id);
      if (pipelineName == null) {
        break missingId;
      }

      id = R.id.pipeline_name_title;
      TextView pipelineNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (pipelineNameTitle == null) {
        break missingId;
      }

      id = R.id.sales_step_name;
      TextView salesStepName = ViewBindings.findChildViewById(rootView, id);
      if (salesStepName == null) {
        break missingId;
      }

      id = R.id.sales_step_title;
      TextView salesStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (salesStepTitle == null) {
        break missingId;
      }

      // Reached only after all nine children were found; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ElementQualifyMoveButtonBinding((LinearLayout) rootView, advInfoLayout,
          btnPrimaryGreen, btnWhiteSecondary, horizontalScrollView, pipelineChart, pipelineName,
          pipelineNameTitle, salesStepName, salesStepTitle);
    }
    // Converts the numeric id to its resource name, so a layout lacking the chart gives a message
    // ending in id/pipelineChart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
