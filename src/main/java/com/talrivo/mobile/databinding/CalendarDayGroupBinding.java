/*
 * Provides typed access to the calendar_day_group layout, whose root is a RelativeLayout holding a
 * divider, a day text and a FrameLayout. Both inflate overloads inflate the layout detached,
 * optionally add it to a parent afterwards, then call bind, which checks each child by id. bind
 * fails with an exception naming the first missing child, checked in the order divider, textDay,
 * todayView.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class CalendarDayGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView textDay;

  @NonNull
  public final FrameLayout todayView;

  private CalendarDayGroupBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull TextView textDay, @NonNull FrameLayout todayView) {
    this.rootView = rootView;
    this.divider = divider;
    this.textDay = textDay;
    this.todayView = todayView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, giving a root that the caller must add to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent without
    // being added yet; the addView below does the attaching.
    View root = inflater.inflate(R.layout.calendar_day_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.textDay;
      TextView textDay = ViewBindings.findChildViewById(rootView, id);
      if (textDay == null) {
        break missingId;
      }

      id = R.id.todayView;
      FrameLayout todayView = ViewBindings.findChildViewById(rootView, id);
      if (todayView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout throws
      // ClassCastException.
      return new CalendarDayGroupBinding((RelativeLayout) rootView, divider, textDay, todayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
