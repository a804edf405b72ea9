/*
 * Binds fragment_calendar under a FrameLayout root. It holds the CalendarWithHeader, the
 * CalendarRecyclerView list, a LinearLayout, the CalendarView, and two included layouts that get
 * bindings of their own. bind looks up six ids in order. For the two includes it finds the include
 * root as a plain View and passes it to DecoratedToolbarBindingBinding.bind or
 * ProgressLayerBinding.bind, which check their own children, so a missing view inside an include
 * fails there rather than here.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Calendar.CalendarRecyclerView;
import com.talrivo.mobile.UI.Calendar.CalendarView;
import com.talrivo.mobile.UI.Calendar.CalendarWithHeader;

/**
 * Binds fragment_calendar: the month/week calendar over the agenda list, with its toolbar and
 * progress layer. monthView is the month calendar inside calendar.
 */
public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CalendarWithHeader calendar;

  @NonNull
  public final CalendarRecyclerView calendarList;

  @NonNull
  public final LinearLayout calendarView;

  @NonNull
  public final DecoratedToolbarBindingBinding customToolbarLayoutBinding;

  @NonNull
  public final CalendarView monthView;

  @NonNull
  public final ProgressLayerBinding progressLayout;

  private FragmentCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull CalendarWithHeader calendar, @NonNull CalendarRecyclerView calendarList,
      @NonNull LinearLayout calendarView,
      @NonNull DecoratedToolbarBindingBinding customToolbarLayoutBinding,
      @NonNull CalendarView monthView, @NonNull ProgressLayerBinding progressLayout) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.calendarList = calendarList;
    this.calendarView = calendarView;
    this.customToolbarLayoutBinding = customToolbarLayoutBinding;
    this.monthView = monthView;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout parameters and returns a binding whose root is the
    // FrameLayout, whether or not it is then added to the parent.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.calendar;
      CalendarWithHeader calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.calendar_list;
      CalendarRecyclerView calendarList = ViewBindings.findChildViewById(rootView, id);
      if (calendarList == null) {
        break missingId;
      }

      id = R.id.calendarView;
      LinearLayout calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.custom_toolbar_layout_binding;
      // The include is found as a View because only its own binding knows its inner views. The
      // nested bind below may throw its own missing-view exception.
      View customToolbarLayoutBinding = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarLayoutBinding == null) {
        break missingId;
      }
      // Runs before monthView is looked up, so if both the toolbar's inner views and monthView are
      // missing, the toolbar's error is the one raised.
      DecoratedToolbarBindingBinding binding_customToolbarLayoutBinding = DecoratedToolbarBindingBinding.bind(customToolbarLayoutBinding);

      id = R.id.monthView;
      CalendarView monthView = ViewBindings.findChildViewById(rootView, id);
      if (monthView == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // The progress layer binding is kept instead of the raw view, so callers reach its inner
      // views through progressLayout.
      ProgressLayerBinding binding_progressLayout = ProgressLayerBinding.bind(progressLayout);

      // The root must be a FrameLayout. The six fields get the four direct views and the two
      // nested bindings.
      return new FragmentCalendarBinding((FrameLayout) rootView, calendar, calendarList,
          calendarView, binding_customToolbarLayoutBinding, monthView, binding_progressLayout);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
