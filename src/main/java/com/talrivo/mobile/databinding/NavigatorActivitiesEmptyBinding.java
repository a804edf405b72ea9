/*
 * Binds the navigator_activities_empty layout: a title TextView and a description TextView under a
 * LinearLayout root. The inflate overloads create the layout and delegate to bind, which resolves
 * both TextViews and throws a NullPointerException naming the first missing ID.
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

public final class NavigatorActivitiesEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyDescText;

  @NonNull
  public final TextView emptyTitleText;

  private NavigatorActivitiesEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyDescText, @NonNull TextView emptyTitleText) {
    this.rootView = rootView;
    this.emptyDescText = emptyDescText;
    this.emptyTitleText = emptyTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigatorActivitiesEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigatorActivitiesEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigator_activities_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigatorActivitiesEmptyBinding bind(@NonNull View rootView) {
    int id;
    // emptyDescText is resolved before emptyTitleText, so a layout lacking both reports
    // emptyDescText; the break skips the constructor, so a partly bound instance is never created.
    missingId: {
      id = R.id.emptyDescText;
      TextView emptyDescText = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescText == null) {
        break missingId;
      }

      id = R.id.emptyTitleText;
      TextView emptyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitleText == null) {
        break missingId;
      }

      return new NavigatorActivitiesEmptyBinding((LinearLayout) rootView, emptyDescText,
          emptyTitleText);
    }
    // Only reached after a break, with id holding the last ID tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
