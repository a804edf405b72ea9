/*
 * Wraps the views of one inflated layout as final fields: a bar view, two text views and the root
 * itself, so callers reach them without repeated lookups. Both inflate overloads inflate the
 * layout without attaching it and add it to the parent only on request. They then hand the root to
 * bind, which looks up each required child by id. It either builds the instance or throws, naming
 * the first missing id.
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

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Dashboards.BarView;

public final class DashboardHorizontalBarviewWithTextsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarView barView;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textRight;

  private DashboardHorizontalBarviewWithTextsBinding(@NonNull LinearLayout rootView,
      @NonNull BarView barView, @NonNull LinearLayout mainContainer, @NonNull TextView textLeft,
      @NonNull TextView textRight) {
    this.rootView = rootView;
    this.barView = barView;
    this.mainContainer = mainContainer;
    this.textLeft = textLeft;
    this.textRight = textRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardHorizontalBarviewWithTextsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the inflater builds no layout params from a parent for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardHorizontalBarviewWithTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call so that bind always receives the layout's own
    // root, not the parent. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.dashboard_horizontal_barview_with_texts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardHorizontalBarviewWithTextsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.barView;
      BarView barView = ViewBindings.findChildViewById(rootView, id);
      if (barView == null) {
        break missingId;
      }

      // mainContainer is not looked up by id; it is the root cast to LinearLayout. A root of any
      // other type therefore throws ClassCastException here.
      LinearLayout mainContainer = (LinearLayout) rootView;

      id = R.id.textLeft;
      TextView textLeft = ViewBindings.findChildViewById(rootView, id);
      if (textLeft == null) {
        break missingId;
      }

      id = R.id.textRight;
      TextView textRight = ViewBindings.findChildViewById(rootView, id);
      if (textRight == null) {
        break missingId;
      }

      return new DashboardHorizontalBarviewWithTextsBinding((LinearLayout) rootView, barView,
          mainContainer, textLeft, textRight);
    }
    // id still holds the last id assigned before the break. For example, if barView and textLeft
    // were found, it holds textRight, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
