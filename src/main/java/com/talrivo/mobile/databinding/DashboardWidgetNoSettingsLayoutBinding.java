/*
 * Exposes the dashboard_widget_no_settings_layout views as typed fields over a LinearLayout root:
 * an included hide-widget layout, an image and a text. inflate builds the view tree and passes it
 * to bind. bind checks hideWidgetLayout, imageView2 and textView2 in that order and throws a
 * NullPointerException naming the first id it cannot find, so callers get either a complete
 * binding or an exception.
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

public final class DashboardWidgetNoSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wrapped in its own binding because the view found under this id is the root of an included
   * layout.
   */
  @NonNull
  public final DashboardHideWidgetLayoutBinding hideWidgetLayout;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView2;

  private DashboardWidgetNoSettingsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHideWidgetLayoutBinding hideWidgetLayout, @NonNull ImageView imageView2,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.hideWidgetLayout = hideWidgetLayout;
    this.imageView2 = imageView2;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardWidgetNoSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardWidgetNoSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_widget_no_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardWidgetNoSettingsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.hideWidgetLayout;
      View hideWidgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideWidgetLayout == null) {
        break missingId;
      }
      // The nested bind runs before imageView2 and textView2 are checked, so a missing view inside
      // the included layout is reported first, under its own id.
      DashboardHideWidgetLayoutBinding binding_hideWidgetLayout = DashboardHideWidgetLayoutBinding.bind(hideWidgetLayout);

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new DashboardWidgetNoSettingsLayoutBinding((LinearLayout) rootView,
          binding_hideWidgetLayout, imageView2, textView2);
    }
    // Turns the numeric id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
