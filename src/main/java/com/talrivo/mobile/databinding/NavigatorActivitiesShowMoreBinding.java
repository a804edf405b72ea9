/*
 * Wraps the show-more layout, a LinearLayout root holding one required Button, in a typed holder.
 * Either inflate overload creates the root and passes it to bind. bind looks up the button and
 * fails fast if it is absent. Otherwise it keeps the root and the button as fields for the caller.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class NavigatorActivitiesShowMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonShowMore;

  /**
   * Private, so each instance comes from bind after the button has been found.
   */
  private NavigatorActivitiesShowMoreBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonShowMore) {
    this.rootView = rootView;
    this.buttonShowMore = buttonShowMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigatorActivitiesShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigatorActivitiesShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below so that the
    // same root is bound either way. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.navigator_activities_show_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigatorActivitiesShowMoreBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.buttonShowMore;
      Button buttonShowMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowMore == null) {
        break missingId;
      }

      // The root is cast, so bind throws ClassCastException when given a root that is not a
      // LinearLayout.
      return new NavigatorActivitiesShowMoreBinding((LinearLayout) rootView, buttonShowMore);
    }
    // The break skips every later assignment, so id still holds the ID that failed. For example, a
    // missing button gives "Missing required view with ID: com.talrivo.mobile:id/buttonShowMore".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
