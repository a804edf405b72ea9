/*
 * Binds the dashboard_widget_no_data_layout view tree, a LinearLayout with an icon and an info
 * text, to typed fields. The inflate overloads inflate the layout and hand its root to bind. bind
 * checks that icon and infoText exist and throws a NullPointerException naming the first one
 * absent.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class DashboardWidgetNoDataLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView infoText;

  /**
   * Refers to the same LinearLayout as rootView, exposed under a second name.
   */
  @NonNull
  public final LinearLayout widgetEmptyScreen;

  private DashboardWidgetNoDataLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull TextView infoText,
      @NonNull LinearLayout widgetEmptyScreen) {
    this.rootView = rootView;
    this.icon = icon;
    this.infoText = infoText;
    this.widgetEmptyScreen = widgetEmptyScreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardWidgetNoDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardWidgetNoDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_widget_no_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardWidgetNoDataLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // The root is reused rather than looked up, because the child search runs below rootView and
      // does not match the root itself. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout widgetEmptyScreen = (LinearLayout) rootView;

      return new DashboardWidgetNoDataLayoutBinding((LinearLayout) rootView, icon, infoText,
          widgetEmptyScreen);
    }
    // id names the view that was missing when the block was left; for example, an absent infoText
    // puts its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
