/*
 * Binds the pipeline detail overview layout: a RelativeLayout root holding custom background,
 * chart, steps and won/lost views, a progress bar, a custom nested scroll view, and count and
 * value text views. inflate builds the tree and hands it to bind, which resolves nine children by
 * id one at a time. Only after every lookup succeeds does bind call the private constructor, so
 * each final public field is set once and is never null afterwards. getRoot and mainContainer
 * return the same RelativeLayout object.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Dashboards.PipelineBackgroundView;
import com.talrivo.mobile.UI.Dashboards.PipelineOverviewChartView;
import com.talrivo.mobile.UI.Dashboards.StepsView;
import com.talrivo.mobile.UI.Dashboards.WonLostValueView;
import com.talrivo.mobile.UI.ScrollViews.CustomNestedScrollView;

/**
 * A view binding for "res/layout/fragment_pipeline_detail_overview.xml".
 */
public final class FragmentPipelineDetailOverviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PipelineBackgroundView backgroundView;

  @NonNull
  public final PipelineOverviewChartView chartView;

  /**
   * Same object as rootView: bind assigns it by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final TextView opptyCount;

  @NonNull
  public final LinearLayout opptyCountLayout;

  @NonNull
  public final TextView opptyValue;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomNestedScrollView scrollView;

  @NonNull
  public final StepsView stepsView;

  @NonNull
  public final WonLostValueView wonLostValueView;

  private FragmentPipelineDetailOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull PipelineBackgroundView backgroundView,
      @NonNull PipelineOverviewChartView chartView, @NonNull RelativeLayout mainContainer,
      @NonNull TextView opptyCount, @NonNull LinearLayout opptyCountLayout,
      @NonNull TextView opptyValue, @NonNull ProgressBar progressBar,
      @NonNull CustomNestedScrollView scrollView, @NonNull StepsView stepsView,
      @NonNull WonLostValueView wonLostValueView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.chartView = chartView;
    this.mainContainer = mainContainer;
    this.opptyCount = opptyCount;
    this.opptyCountLayout = opptyCountLayout;
    this.opptyValue = opptyValue;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.stepsView = stepsView;
    this.wonLostValueView = wonLostValueView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPipelineDetailOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root stays detached and gets no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPipelineDetailOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false on every call. Attaching happens in the next step, so bind gets
    // the same root whether or not it is added to parent.
    View root = inflater.inflate(R.layout.fragment_pipeline_detail_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPipelineDetailOverviewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id just tried.
    // For example, if backgroundView and chartView resolve but opptyCount does not, control leaves
    // at that check with id = R.id.opptyCount, and the six later views are never searched.
    missingId: {
      id = R.id.backgroundView;
      PipelineBackgroundView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.chartView;
      PipelineOverviewChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      // The root itself is the main container. ViewBindings.findChildViewById searches only
      // beneath the root, so the root is cast instead of looked up. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.opptyCount;
      TextView opptyCount = ViewBindings.findChildViewById(rootView, id);
      if (opptyCount == null) {
        break missingId;
      }

      id = R.id.opptyCountLayout;
      LinearLayout opptyCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (opptyCountLayout == null) {
        break missingId;
      }

      id = R.id.opptyValue;
      TextView opptyValue = ViewBindings.findChildViewById(rootView, id);
      if (opptyValue == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      CustomNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stepsView;
      StepsView stepsView = ViewBindings.findChildViewById(rootView, id);
      if (stepsView == null) {
        break missingId;
      }

      id = R.id.wonLostValueView;
      WonLostValueView wonLostValueView = ViewBindings.findChildViewById(rootView, id);
      if (wonLostValueView == null) {
        break missingId;
      }

      return new FragmentPipelineDetailOverviewBinding((RelativeLayout) rootView, backgroundView,
          chartView, mainContainer, opptyCount, opptyCountLayout, opptyValue, progressBar,
          scrollView, stepsView, wonLostValueView);
    }
    // getResourceName turns the int id into its package:type/entry name for the message, so the
    // NullPointerException names the layout view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
