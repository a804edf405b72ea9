/*
 * Binds a layout that holds the calendar top bar and a RelativeLayout container with two
 * CalendarView instances, monthView and weekView. The top bar comes in as its own
 * CalendarTopBarBinding rather than as a plain view, so its children are bound in the same pass.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Calendar.CalendarView;

public final class CalendarWithHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding: its views are reached as calendarTopBar.txtDate and so on, and its root is the
   * view found under R.id.calendarTopBar.
   */
  @NonNull
  public final CalendarTopBarBinding calendarTopBar;

  @NonNull
  public final RelativeLayout calendars;

  @NonNull
  public final CalendarView monthView;

  @NonNull
  public final CalendarView weekView;

  private CalendarWithHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarTopBarBinding calendarTopBar, @NonNull RelativeLayout calendars,
      @NonNull CalendarView monthView, @NonNull CalendarView weekView) {
    this.rootView = rootView;
    this.calendarTopBar = calendarTopBar;
    this.calendars = calendars;
    this.monthView = monthView;
    this.weekView = weekView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarWithHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_with_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarWithHeaderBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.calendarTopBar;
      // Looked up as a plain View because only its presence is checked here; the nested bind
      // checks its type.
      View calendarTopBar = ViewBindings.findChildViewById(rootView, id);
      if (calendarTopBar == null) {
        break missingId;
      }
      // Binds the bar's children at once, before calendars, monthView and weekView are checked. A
      // missing child inside the bar throws from CalendarTopBarBinding.bind with that child's id,
      // not from the handler below.
      CalendarTopBarBinding binding_calendarTopBar = CalendarTopBarBinding.bind(calendarTopBar);

      id = R.id.calendars;
      RelativeLayout calendars = ViewBindings.findChildViewById(rootView, id);
      if (calendars == null) {
        break missingId;
      }

      id = R.id.monthView;
      // Both calendars have the CalendarView type and only their ids tell them apart, so swapping
      // the ids in the layout would swap the fields with no error.
      CalendarView monthView = ViewBindings.findChildViewById(rootView, id);
      if (monthView == null) {
        break missingId;
      }

      id = R.id.weekView;
      CalendarView weekView = ViewBindings.findChildViewById(rootView, id);
      if (weekView == null) {
        break missingId;
      }

      return new CalendarWithHeaderBinding((LinearLayout) rootView, binding_calendarTopBar,
          calendars, monthView, weekView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
