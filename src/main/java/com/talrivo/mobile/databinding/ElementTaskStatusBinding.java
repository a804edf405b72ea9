/*
 * Binds the element_task_status layout, whose root is a LinearLayout with ten views under it for a
 * task's status and due date, into one object of public final fields. Callers either inflate the
 * layout through one of the two inflate methods, which both end in bind, or pass an already
 * inflated root straight to bind. bind looks each view up by id in a fixed order. If any view is
 * absent it throws a NullPointerException naming the first missing id, so a binding exists only
 * when every view was found.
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

/**
 * ViewBinding Implementation related to android.widget.LinearLayout java class
 * */
public final class ElementTaskStatusBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns the same LinearLayout that bind
   * received and cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ddFirstText;

  @NonNull
  public final LinearLayout ddInfo;

  @NonNull
  public final TextView ddSecondText;

  @NonNull
  public final View ddSeparator;

  @NonNull
  public final LinearLayout dueDateLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final ImageView taskCalendarImage;

  @NonNull
  public final TextView taskDueDate;

  @NonNull
  public final TextView taskDueDateTitle;

  @NonNull
  public final TextView taskStatus;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ElementTaskStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView ddFirstText,
      @NonNull LinearLayout ddInfo, @NonNull TextView ddSecondText, @NonNull View ddSeparator,
      @NonNull LinearLayout dueDateLayout, @NonNull LinearLayout statusLayout,
      @NonNull ImageView taskCalendarImage, @NonNull TextView taskDueDate,
      @NonNull TextView taskDueDateTitle, @NonNull TextView taskStatus) {
    this.rootView = rootView;
    this.ddFirstText = ddFirstText;
    this.ddInfo = ddInfo;
    this.ddSecondText = ddSecondText;
    this.ddSeparator = ddSeparator;
    this.dueDateLayout = dueDateLayout;
    this.statusLayout = statusLayout;
    this.taskCalendarImage = taskCalendarImage;
    this.taskDueDate = taskDueDate;
    this.taskDueDateTitle = taskDueDateTitle;
    this.taskStatus = taskStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementTaskStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementTaskStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only supplies layout parameters, and
    // attaching is done by hand below. When attachToParent is true, parent must not be null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.element_task_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementTaskStatusBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it names the first missing view.
    // For example, if dd_first_text is found but dd_info is absent, id is R.id.dd_info when
    // control leaves the block.
    int id;
    // Labeled block: each failed lookup breaks out to the error code below, and only the path
    // where all ten lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.dd_first_text;
      TextView ddFirstText = ViewBindings.findChildViewById(rootView, id);
      if (ddFirstText == null) {
        break missingId;
      }

      id = R.id.dd_info;
      LinearLayout ddInfo = ViewBindings.findChildViewById(rootView, id);
      if (ddInfo == null) {
        break missingId;
      }

      id = R.id.dd_second_text;
      TextView ddSecondText = ViewBindings.findChildViewById(rootView, id);
      if (ddSecondText == null) {
        break missingId;
      }

      id = R.id.dd_separator;
      View ddSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ddSeparator == null) {
        break missingId;
      }

      id = R.id.due_date_layout;
      LinearLayout dueDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dueDateLayout == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.task_calendar_image;
      ImageView taskCalendarImage = ViewBindings.findChildViewById(rootView, id);
      if (taskCalendarImage == null) {
        break missingId;
      }

      id = R.id.taskDueDate;
      TextView taskDueDate = ViewBindings.findChildViewById(rootView, id);
      if (taskDueDate == null) {
        break missingId;
      }

      id = R.id.taskDueDateTitle;
      TextView taskDueDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskDueDateTitle == null) {
        break missingId;
      }

      id = R.id.taskStatus;
      TextView taskStatus = ViewBindings.findChildViewById(rootView, id);
      if (taskStatus == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root has another type throws
      // ClassCastException here, after all ten lookups have passed.
      return new ElementTaskStatusBinding((LinearLayout) rootView, ddFirstText, ddInfo,
          ddSecondText, ddSeparator, dueDateLayout, statusLayout, taskCalendarImage, taskDueDate,
          taskDueDateTitle, taskStatus);
    }
    // Reached only through a break; the missing id's resource name goes into the message. This
    // String reuses the label's name, which Java allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
