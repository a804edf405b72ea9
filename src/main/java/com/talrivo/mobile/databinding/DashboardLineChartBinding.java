/*
 * Exposes the views of the line chart layout: a chart view, three text views each with a
 * container, a vertical line and an optional texts layout. inflate creates the layout and passes
 * it to bind. bind looks children up by id in a fixed order and builds the binding once all
 * required ones are found. Unlike the other bindings here, the root is kept as a plain View with
 * no cast, so any root view type is accepted. Only textsLayout may be null; every other field is
 * non-null once construction succeeds.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Fragments.Dashboard.DashboardLineChart;
import com.talrivo.mobile.R;

public final class DashboardLineChartBinding implements ViewBinding {
  /**
   * Typed as View, so getRoot returns it unchanged and bind never casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView balancedText;

  @NonNull
  public final LinearLayout balancedTextContainer;

  @NonNull
  public final DashboardLineChart lineChart;

  @NonNull
  public final TextView rankedText;

  @NonNull
  public final LinearLayout rankedTextContainer;

  /**
   * Null when the inflated layout has no texts_layout child, so callers must check it before use.
   */
  @Nullable
  public final LinearLayout textsLayout;

  @NonNull
  public final LinearLayout verticalLine;

  @NonNull
  public final TextView weightedText;

  @NonNull
  public final LinearLayout weightedTextContainer;

  private DashboardLineChartBinding(@NonNull View rootView, @NonNull TextView balancedText,
      @NonNull LinearLayout balancedTextContainer, @NonNull DashboardLineChart lineChart,
      @NonNull TextView rankedText, @NonNull LinearLayout rankedTextContainer,
      @Nullable LinearLayout textsLayout, @NonNull LinearLayout verticalLine,
      @NonNull TextView weightedText, @NonNull LinearLayout weightedTextContainer) {
    this.rootView = rootView;
    this.balancedText = balancedText;
    this.balancedTextContainer = balancedTextContainer;
    this.lineChart = lineChart;
    this.rankedText = rankedText;
    this.rankedTextContainer = rankedTextContainer;
    this.textsLayout = textsLayout;
    this.verticalLine = verticalLine;
    this.weightedText = weightedText;
    this.weightedTextContainer = weightedTextContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardLineChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardLineChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; if attachToParent is true, the root is added afterwards, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_line_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardLineChartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each required lookup first stores its id so the error path can name exactly that view. For
      // example, if balanced_text is present but balancedTextContainer is absent, the message
      // names balancedTextContainer.
      id = R.id.balanced_text;
      TextView balancedText = ViewBindings.findChildViewById(rootView, id);
      if (balancedText == null) {
        break missingId;
      }

      id = R.id.balancedTextContainer;
      LinearLayout balancedTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (balancedTextContainer == null) {
        break missingId;
      }

      id = R.id.line_chart;
      DashboardLineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.ranked_text;
      TextView rankedText = ViewBindings.findChildViewById(rootView, id);
      if (rankedText == null) {
        break missingId;
      }

      id = R.id.rankedTextContainer;
      LinearLayout rankedTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankedTextContainer == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants.
      LinearLayout textsLayout = ViewBindings.findChildViewById(rootView, R.id.texts_layout);

      // The optional lookup above never assigns id. A missing vertical_line is therefore still
      // reported by its own id and not by rankedTextContainer's.
      id = R.id.vertical_line;
      LinearLayout verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      id = R.id.weighted_text;
      TextView weightedText = ViewBindings.findChildViewById(rootView, id);
      if (weightedText == null) {
        break missingId;
      }

      id = R.id.weightedTextContainer;
      LinearLayout weightedTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (weightedTextContainer == null) {
        break missingId;
      }

      // rootView is passed without a cast because the field is a plain View.
      return new DashboardLineChartBinding(rootView, balancedText, balancedTextContainer, lineChart,
          rankedText, rankedTextContainer, textsLayout, verticalLine, weightedText,
          weightedTextContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
