/*
 * Binds a layout with a LinearLayout root and six required child views found by id: two TextViews,
 * two FrameLayouts, a ListView and an ImageView. bind checks them in the order the fields are
 * declared, stops at the first one absent and throws. Otherwise it adds the root itself as
 * widgetRootLayout. Both inflate overloads funnel into bind, so every binding built here has all
 * eight references non-null.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class UpcomingActivitiesWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyScreenInfo;

  @NonNull
  public final FrameLayout emptyScreenInfoLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout widgetContentLayout;

  @NonNull
  public final LinearLayout widgetRootLayout;

  private UpcomingActivitiesWidgetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyScreenInfo, @NonNull FrameLayout emptyScreenInfoLayout,
      @NonNull ListView listView, @NonNull ImageView logo, @NonNull TextView title,
      @NonNull FrameLayout widgetContentLayout, @NonNull LinearLayout widgetRootLayout) {
    this.rootView = rootView;
    this.emptyScreenInfo = emptyScreenInfo;
    this.emptyScreenInfoLayout = emptyScreenInfoLayout;
    this.listView = listView;
    this.logo = logo;
    this.title = title;
    this.widgetContentLayout = widgetContentLayout;
    this.widgetRootLayout = widgetRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpcomingActivitiesWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpcomingActivitiesWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. When attachToParent is true, the root is added to parent
    // afterwards, so parent must then not be null.
    View root = inflater.inflate(R.layout.upcoming_activities_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpcomingActivitiesWidgetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so the error path below reports the first missing view in this
    // order. For example, it reports widgetContentLayout when only that one is absent.
    missingId: {
      id = R.id.emptyScreenInfo;
      TextView emptyScreenInfo = ViewBindings.findChildViewById(rootView, id);
      if (emptyScreenInfo == null) {
        break missingId;
      }

      id = R.id.emptyScreenInfoLayout;
      FrameLayout emptyScreenInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyScreenInfoLayout == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.widgetContentLayout;
      FrameLayout widgetContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetContentLayout == null) {
        break missingId;
      }

      // This is the root itself, so it needs no lookup and cannot take the missing-id path. A root
      // that is not a LinearLayout fails here with ClassCastException.
      LinearLayout widgetRootLayout = (LinearLayout) rootView;

      return new UpcomingActivitiesWidgetLayoutBinding((LinearLayout) rootView, emptyScreenInfo,
          emptyScreenInfoLayout, listView, logo, title, widgetContentLayout, widgetRootLayout);
    }
    // getResourceName turns the numeric id into its resource name, so the exception text
    // identifies the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
