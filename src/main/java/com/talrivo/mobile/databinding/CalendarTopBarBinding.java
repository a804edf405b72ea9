/*
 * Binds the calendar top bar: two text labels, an arrow indicator, a calendar icon, a progress bar
 * and two container layouts under a LinearLayout root. bind resolves the seven children in
 * declaration order, and the first one missing stops the lookup with a NullPointerException that
 * names its id. CalendarWithHeaderBinding calls this bind on the bar's root while it binds its own
 * layout, so a failure here also comes out of that call.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class CalendarTopBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIndicator;

  @NonNull
  public final ImageView calendarIcon;

  @NonNull
  public final LinearLayout monthLayout;

  @NonNull
  public final FrameLayout nowLayout;

  /**
   * Only located; this class never changes its visibility or progress.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtCalendar;

  @NonNull
  public final TextView txtDate;

  private CalendarTopBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIndicator,
      @NonNull ImageView calendarIcon, @NonNull LinearLayout monthLayout,
      @NonNull FrameLayout nowLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView txtCalendar, @NonNull TextView txtDate) {
    this.rootView = rootView;
    this.arrowIndicator = arrowIndicator;
    this.calendarIcon = calendarIcon;
    this.monthLayout = monthLayout;
    this.nowLayout = nowLayout;
    this.progressBar = progressBar;
    this.txtCalendar = txtCalendar;
    this.txtDate = txtDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the bar's LinearLayout. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.calendar_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarTopBarBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    // Lookups stop at the first null, so if both nowLayout and txtDate are missing, only nowLayout
    // is reported.
    missingId: {
      id = R.id.arrowIndicator;
      ImageView arrowIndicator = ViewBindings.findChildViewById(rootView, id);
      if (arrowIndicator == null) {
        break missingId;
      }

      id = R.id.calendarIcon;
      ImageView calendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon == null) {
        break missingId;
      }

      id = R.id.monthLayout;
      LinearLayout monthLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthLayout == null) {
        break missingId;
      }

      id = R.id.nowLayout;
      FrameLayout nowLayout = ViewBindings.findChildViewById(rootView, id);
      if (nowLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtCalendar;
      TextView txtCalendar = ViewBindings.findChildViewById(rootView, id);
      if (txtCalendar == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      // The root is cast unchecked, so binding a view that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new CalendarTopBarBinding((LinearLayout) rootView, arrowIndicator, calendarIcon,
          monthLayout, nowLayout, progressBar, txtCalendar, txtDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
