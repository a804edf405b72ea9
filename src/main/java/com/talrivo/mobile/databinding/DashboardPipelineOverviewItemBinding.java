/*
 * Gives typed access to the views of the dashboard_pipeline_overview_item layout: three BarView
 * bars, won/open/lost text and count labels, textPipelineName, viewPipelineColor, and
 * textAllOpptyCount with imageAllOpptyCount. inflate always ends in bind, which resolves thirteen
 * children by id in a fixed order and throws a NullPointerException naming the first absent one.
 * The root ConstraintLayout is stored twice, as rootView and as mainContainer, so both fields
 * point to the same view.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Dashboards.BarView;

public final class DashboardPipelineOverviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarView barViewLost;

  @NonNull
  public final BarView barViewOpen;

  @NonNull
  public final BarView barViewWon;

  @NonNull
  public final AppCompatImageView imageAllOpptyCount;

  /**
   * Not a child: bind fills it with the root itself, so it is identical to getRoot() and can never
   * be the reported missing view.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final TextView textAllOpptyCount;

  @NonNull
  public final TextView textLost;

  @NonNull
  public final TextView textLostCount;

  @NonNull
  public final TextView textOpen;

  @NonNull
  public final TextView textOpenCount;

  @NonNull
  public final TextView textPipelineName;

  @NonNull
  public final TextView textWon;

  @NonNull
  public final TextView textWonCount;

  @NonNull
  public final View viewPipelineColor;

  private DashboardPipelineOverviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarView barViewLost, @NonNull BarView barViewOpen, @NonNull BarView barViewWon,
      @NonNull AppCompatImageView imageAllOpptyCount, @NonNull ConstraintLayout mainContainer,
      @NonNull TextView textAllOpptyCount, @NonNull TextView textLost,
      @NonNull TextView textLostCount, @NonNull TextView textOpen, @NonNull TextView textOpenCount,
      @NonNull TextView textPipelineName, @NonNull TextView textWon, @NonNull TextView textWonCount,
      @NonNull View viewPipelineColor) {
    // Stores every argument as given; bind passes rootView and mainContainer as the same object.
    this.rootView = rootView;
    this.barViewLost = barViewLost;
    this.barViewOpen = barViewOpen;
    this.barViewWon = barViewWon;
    this.imageAllOpptyCount = imageAllOpptyCount;
    this.mainContainer = mainContainer;
    this.textAllOpptyCount = textAllOpptyCount;
    this.textLost = textLost;
    this.textLostCount = textLostCount;
    this.textOpen = textOpen;
    this.textOpenCount = textOpenCount;
    this.textPipelineName = textPipelineName;
    this.textWon = textWon;
    this.textWonCount = textWonCount;
    this.viewPipelineColor = viewPipelineColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardPipelineOverviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's layout_ attributes give no LayoutParams, and
    // the caller must add the view to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardPipelineOverviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the item's own root comes back; parent, when given, only
    // supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.dashboard_pipeline_overview_item, parent, false);
    // Manual attach requires a non-null parent, since addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardPipelineOverviewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so a break leaves it on the failing view. If the three
    // bars and imageAllOpptyCount resolve but textAllOpptyCount is null, id holds
    // R.id.textAllOpptyCount and later views are not searched.
    missingId: {
      id = R.id.barViewLost;
      BarView barViewLost = ViewBindings.findChildViewById(rootView, id);
      if (barViewLost == null) {
        break missingId;
      }

      id = R.id.barViewOpen;
      BarView barViewOpen = ViewBindings.findChildViewById(rootView, id);
      if (barViewOpen == null) {
        break missingId;
      }

      id = R.id.barViewWon;
      BarView barViewWon = ViewBindings.findChildViewById(rootView, id);
      if (barViewWon == null) {
        break missingId;
      }

      id = R.id.imageAllOpptyCount;
      AppCompatImageView imageAllOpptyCount = ViewBindings.findChildViewById(rootView, id);
      if (imageAllOpptyCount == null) {
        break missingId;
      }

      // No id is assigned and no break is possible here, so a root that is not a ConstraintLayout
      // fails at this cast with ClassCastException after four lookups have already run.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.textAllOpptyCount;
      TextView textAllOpptyCount = ViewBindings.findChildViewById(rootView, id);
      if (textAllOpptyCount == null) {
        break missingId;
      }

      id = R.id.textLost;
      TextView textLost = ViewBindings.findChildViewById(rootView, id);
      if (textLost == null) {
        break missingId;
      }

      id = R.id.textLostCount;
      TextView textLostCount = ViewBindings.findChildViewById(rootView, id);
      if (textLostCount == null) {
        break missingId;
      }

      id = R.id.textOpen;
      TextView textOpen = ViewBindings.findChildViewById(rootView, id);
      if (textOpen == null) {
        break missingId;
      }

      id = R.id.textOpenCount;
      TextView textOpenCount = ViewBindings.findChildViewById(rootView, id);
      if (textOpenCount == null) {
        break missingId;
      }

      id = R.id.textPipelineName;
      TextView textPipelineName = ViewBindings.findChildViewById(rootView, id);
      if (textPipelineName == null) {
        break missingId;
      }

      id = R.id.textWon;
      TextView textWon = ViewBindings.findChildViewById(rootView, id);
      if (textWon == null) {
        break missingId;
      }

      id = R.id.textWonCount;
      TextView textWonCount = ViewBindings.findChildViewById(rootView, id);
      if (textWonCount == null) {
        break missingId;
      }

      id = R.id.viewPipelineColor;
      View viewPipelineColor = ViewBindings.findChildViewById(rootView, id);
      if (viewPipelineColor == null) {
        break missingId;
      }

      // rootView is cast again here, and the same object also goes in as mainContainer, so the
      // constructor receives it twice.
      return new DashboardPipelineOverviewItemBinding((ConstraintLayout) rootView, barViewLost,
          barViewOpen, barViewWon, imageAllOpptyCount, mainContainer, textAllOpptyCount, textLost,
          textLostCount, textOpen, textOpenCount, textPipelineName, textWon, textWonCount,
          viewPipelineColor);
    }
    // Reached only through a break; getResourceName gives the package:type/name form of the
    // failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
