/*
 * Gives typed access to the views of the dashboard_performance_entity_layout: a CardView, a view
 * under R.id.cardViewClickable, two TextView labels and an ImageView, held under a FrameLayout
 * root. inflate always delegates to bind, which resolves each child by id in a fixed order and
 * builds the instance only when all five are present. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Dashboards.CardView;

public final class DashboardPerformanceEntityLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final View cardViewClickable;

  @NonNull
  public final TextView countLabel;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleLabel;

  private DashboardPerformanceEntityLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardView, @NonNull View cardViewClickable, @NonNull TextView countLabel,
      @NonNull ImageView imageView, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cardViewClickable = cardViewClickable;
    this.countLabel = countLabel;
    this.imageView = imageView;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardPerformanceEntityLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root keeps no LayoutParams from its XML and is left for the caller
    // to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardPerformanceEntityLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout's own root is returned, while parent still shapes its
    // LayoutParams; attachToParent is honoured by the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dashboard_performance_entity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardPerformanceEntityLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because id is reassigned before each lookup, a break leaves it on the failing view. If
    // cardView resolves but cardViewClickable is null, the message names cardViewClickable and the
    // remaining three are never searched.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardViewClickable;
      View cardViewClickable = ViewBindings.findChildViewById(rootView, id);
      if (cardViewClickable == null) {
        break missingId;
      }

      id = R.id.countLabel;
      TextView countLabel = ViewBindings.findChildViewById(rootView, id);
      if (countLabel == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The cast is unchecked, so a root other than FrameLayout throws ClassCastException here.
      return new DashboardPerformanceEntityLayoutBinding((FrameLayout) rootView, cardView,
          cardViewClickable, countLabel, imageView, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
