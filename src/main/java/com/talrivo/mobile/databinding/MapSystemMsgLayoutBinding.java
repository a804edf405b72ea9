/*
 * Gives typed access to the map_system_msg_layout views: a refresh ImageButton, a ProgressBar and
 * a message TextView, all found under a LinearLayout root. The inflate overloads inflate the
 * layout, optionally attach it, and pass the root to bind, which resolves the three children and
 * builds the instance.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class MapSystemMsgLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton mapRefreshButton;

  @NonNull
  public final ProgressBar mapSystemMsgProgressBar;

  @NonNull
  public final TextView mapSystemMsgText;

  private MapSystemMsgLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton mapRefreshButton, @NonNull ProgressBar mapSystemMsgProgressBar,
      @NonNull TextView mapSystemMsgText) {
    this.rootView = rootView;
    this.mapRefreshButton = mapRefreshButton;
    this.mapSystemMsgProgressBar = mapSystemMsgProgressBar;
    this.mapSystemMsgText = mapSystemMsgText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSystemMsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSystemMsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_system_msg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSystemMsgLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run refresh button, progress bar, then text, and the first null skips the rest: if
    // both the bar and the text are missing, only the bar's ID is reported.
    missingId: {
      id = R.id.map_refresh_button;
      ImageButton mapRefreshButton = ViewBindings.findChildViewById(rootView, id);
      if (mapRefreshButton == null) {
        break missingId;
      }

      id = R.id.map_system_msg_progress_bar;
      ProgressBar mapSystemMsgProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mapSystemMsgProgressBar == null) {
        break missingId;
      }

      id = R.id.map_system_msg_text;
      TextView mapSystemMsgText = ViewBindings.findChildViewById(rootView, id);
      if (mapSystemMsgText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException instead
      // of the missing-view exception.
      return new MapSystemMsgLayoutBinding((LinearLayout) rootView, mapRefreshButton,
          mapSystemMsgProgressBar, mapSystemMsgText);
    }
    // getResourceName maps the stored integer ID to its full resource name for a readable message;
    // a missing view is raised as NullPointerException rather than returned as null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
