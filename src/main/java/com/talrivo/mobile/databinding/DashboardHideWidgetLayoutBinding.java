/*
 * Binds dashboard_hide_widget_layout, a LinearLayout-rooted section with a container, a TextView
 * icon and view3. It can be bound on its own through inflate or bind.
 * DashboardHealthSettingBinding also nests it by passing the hideWidgetLayout view it found to
 * bind.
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

public final class DashboardHideWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hideWidgetContainer;

  @NonNull
  public final TextView textIcon;

  /**
   * Typed as a plain View, so any widget class with this id is accepted.
   */
  @NonNull
  public final View view3;

  private DashboardHideWidgetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hideWidgetContainer, @NonNull TextView textIcon, @NonNull View view3) {
    this.rootView = rootView;
    this.hideWidgetContainer = hideWidgetContainer;
    this.textIcon = textIcon;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardHideWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardHideWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so root is the section itself. addView below requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dashboard_hide_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardHideWidgetLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Searched among the descendants of rootView, so when this layout is nested the lookup stays
      // within the view that was passed in.
      id = R.id.hideWidgetContainer;
      LinearLayout hideWidgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (hideWidgetContainer == null) {
        break missingId;
      }

      id = R.id.textIcon;
      TextView textIcon = ViewBindings.findChildViewById(rootView, id);
      if (textIcon == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the passed view is another type,
      // including a view handed over by a nesting binding.
      return new DashboardHideWidgetLayoutBinding((LinearLayout) rootView, hideWidgetContainer,
          textIcon, view3);
    }
    // id still holds whichever of the three lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
