/*
 * Wraps the calendar_event_item layout, rooted at a CalendarRelativeLayout, in a binding with
 * typed fields for fifteen views, from a CalendarAppointmentTypeView and a ClientCardView to
 * several TextViews. Callers either inflate through an overload, which inflates detached and
 * optionally attaches, or pass an existing view straight to bind. bind walks the children in a
 * fixed order, finding fourteen by lookup and taking eventItem as the root itself, and builds the
 * binding only when all lookups succeed. A single absent child aborts the whole bind, so no
 * partially filled binding is ever produced.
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
import com.talrivo.mobile.UI.Calendar.CalendarAppointmentTypeView;
import com.talrivo.mobile.UI.Calendar.CalendarRelativeLayout;
import com.talrivo.mobile.UI.PreviewCards.ClientCardView;

public final class CalendarEventItemBinding implements ViewBinding {
  /**
   * Declared as CalendarRelativeLayout, so getRoot returns that type and callers need no cast.
   */
  @NonNull
  private final CalendarRelativeLayout rootView;

  @NonNull
  public final CalendarAppointmentTypeView activityColor;

  @NonNull
  public final ClientCardView clientView;

  /**
   * Refers to the same object as rootView, because bind casts the root rather than searching for a
   * child.
   */
  @NonNull
  public final CalendarRelativeLayout eventItem;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final ImageView priority;

  @NonNull
  public final ImageView recurrence;

  @NonNull
  public final TextView textInfoActivityType;

  @NonNull
  public final TextView textInfoLinked;

  @NonNull
  public final TextView textInfoLocation;

  @NonNull
  public final TextView textInfoStatus;

  @NonNull
  public final TextView textInfoSubject;

  @NonNull
  public final TextView textTimeFrom;

  @NonNull
  public final TextView textTimeTo;

  private CalendarEventItemBinding(@NonNull CalendarRelativeLayout rootView,
      @NonNull CalendarAppointmentTypeView activityColor, @NonNull ClientCardView clientView,
      @NonNull CalendarRelativeLayout eventItem, @NonNull ImageView icon,
      @NonNull LinearLayout layoutLeft, @NonNull LinearLayout layoutRight,
      @NonNull ImageView priority, @NonNull ImageView recurrence,
      @NonNull TextView textInfoActivityType, @NonNull TextView textInfoLinked,
      @NonNull TextView textInfoLocation, @NonNull TextView textInfoStatus,
      @NonNull TextView textInfoSubject, @NonNull TextView textTimeFrom,
      @NonNull TextView textTimeTo) {
    this.rootView = rootView;
    this.activityColor = activityColor;
    this.clientView = clientView;
    this.eventItem = eventItem;
    this.icon = icon;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.priority = priority;
    this.recurrence = recurrence;
    this.textInfoActivityType = textInfoActivityType;
    this.textInfoLinked = textInfoLinked;
    this.textInfoLocation = textInfoLocation;
    this.textInfoStatus = textInfoStatus;
    this.textInfoSubject = textInfoSubject;
    this.textTimeFrom = textTimeFrom;
    this.textTimeTo = textTimeTo;
  }

  @Override
  @NonNull
  public CalendarRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the returned root has no layout params from a parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater never attaches; when attachToParent is true
    // the root is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.calendar_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CalendarRelativeLayout and must contain every looked-up id; otherwise this
   * throws ClassCastException or NullPointerException respectively.
   */
  @NonNull
  public static CalendarEventItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failing lookup jumps past the constructor call to the code after this block, where id
    // still holds the id just tried. For instance, if icon is missing after activityColor and
    // clientView were found, id is R.id.icon and the message names that resource.
    missingId: {
      id = R.id.activityColor;
      // The result type comes from the assignment target, so a view of another type under this id
      // fails with ClassCastException rather than yielding null.
      CalendarAppointmentTypeView activityColor = ViewBindings.findChildViewById(rootView, id);
      if (activityColor == null) {
        break missingId;
      }

      id = R.id.clientView;
      ClientCardView clientView = ViewBindings.findChildViewById(rootView, id);
      if (clientView == null) {
        break missingId;
      }

      // Sits between lookups but does not set id, so it never affects the reported name; a root of
      // another type throws ClassCastException here, before the later lookups run.
      CalendarRelativeLayout eventItem = (CalendarRelativeLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layoutLeft;
      LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layoutRight;
      LinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.priority;
      ImageView priority = ViewBindings.findChildViewById(rootView, id);
      if (priority == null) {
        break missingId;
      }

      id = R.id.recurrence;
      ImageView recurrence = ViewBindings.findChildViewById(rootView, id);
      if (recurrence == null) {
        break missingId;
      }

      id = R.id.textInfoActivityType;
      TextView textInfoActivityType = ViewBindings.findChildViewById(rootView, id);
      if (textInfoActivityType == null) {
        break missingId;
      }

      id = R.id.textInfoLinked;
      TextView textInfoLinked = ViewBindings.findChildViewById(rootView, id);
      if (textInfoLinked == null) {
        break missingId;
      }

      id = R.id.textInfoLocation;
      TextView textInfoLocation = ViewBindings.findChildViewById(rootView, id);
      if (textInfoLocation == null) {
        break missingId;
      }

      id = R.id.textInfoStatus;
      TextView textInfoStatus = ViewBindings.findChildViewById(rootView, id);
      if (textInfoStatus == null) {
        break missingId;
      }

      id = R.id.textInfoSubject;
      TextView textInfoSubject = ViewBindings.findChildViewById(rootView, id);
      if (textInfoSubject == null) {
        break missingId;
      }

      id = R.id.textTimeFrom;
      TextView textTimeFrom = ViewBindings.findChildViewById(rootView, id);
      if (textTimeFrom == null) {
        break missingId;
      }

      id = R.id.textTimeTo;
      TextView textTimeTo = ViewBindings.findChildViewById(rootView, id);
      if (textTimeTo == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as eventItem, so both fields hold the
      // same instance.
      return new CalendarEventItemBinding((CalendarRelativeLayout) rootView, activityColor,
          clientView, eventItem, icon, layoutLeft, layoutRight, priority, recurrence,
          textInfoActivityType, textInfoLinked, textInfoLocation, textInfoStatus, textInfoSubject,
          textTimeFrom, textTimeTo);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources;
    // otherwise it yields a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
