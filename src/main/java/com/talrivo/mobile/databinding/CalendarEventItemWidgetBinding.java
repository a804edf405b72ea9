/*
 * Holds typed references to the views of one calendar event item layout, which it gets either by
 * inflating that layout or by finding the views under a root the caller supplies. Both inflate
 * overloads end in bind. bind looks up each required child id in a fixed order and stops at the
 * first one that is absent, throwing a NullPointerException that names it. The constructor is
 * private, so bind is the only way to get an instance, and each public field is set once and is
 * non-null from then on.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class CalendarEventItemWidgetBinding implements ViewBinding {
  /**
   * The inflated or supplied root, which getRoot returns; bind also stores this same object as
   * eventItem.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout activityColor;

  @NonNull
  public final ImageView activityColorImageView;

  /**
   * Not looked up by id: bind assigns the root itself here, so eventItem and getRoot() are one
   * view.
   */
  @NonNull
  public final RelativeLayout eventItem;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout layoutStart;

  @NonNull
  public final ImageView priority;

  @NonNull
  public final ImageView recurrence;

  @NonNull
  public final TextView textInfoActivityType;

  @NonNull
  public final TextView textInfoLocation;

  @NonNull
  public final TextView textInfoSubject;

  @NonNull
  public final TextView textTimeFrom;

  @NonNull
  public final TextView textTimeTo;

  private CalendarEventItemWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout activityColor, @NonNull ImageView activityColorImageView,
      @NonNull RelativeLayout eventItem, @NonNull ImageView icon,
      @NonNull LinearLayout layoutStart, @NonNull ImageView priority,
      @NonNull ImageView recurrence, @NonNull TextView textInfoActivityType,
      @NonNull TextView textInfoLocation, @NonNull TextView textInfoSubject,
      @NonNull TextView textTimeFrom, @NonNull TextView textTimeTo) {
    this.rootView = rootView;
    this.activityColor = activityColor;
    this.activityColorImageView = activityColorImageView;
    this.eventItem = eventItem;
    this.icon = icon;
    this.layoutStart = layoutStart;
    this.priority = priority;
    this.recurrence = recurrence;
    this.textInfoActivityType = textInfoActivityType;
    this.textInfoLocation = textInfoLocation;
    this.textInfoSubject = textInfoSubject;
    this.textTimeFrom = textTimeFrom;
    this.textTimeTo = textTimeTo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarEventItemWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build LayoutParams from, so
    // they are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarEventItemWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so that LayoutParams are built for it, but always with attach set to false, so
    // the call returns the layout's own top view rather than parent.
    View root = inflater.inflate(R.layout.calendar_event_item_widget, parent, false);
    // A true attachToParent needs a non-null parent, or the addView call below throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarEventItemWidgetBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    // If activityColor and activityColorImageView exist but icon does not, id holds R.id.icon at
    // the break, so the message names icon and the later views are never checked.
    missingId: {
      id = R.id.activityColor;
      // The generic result is cast to the declared type on assignment, so a view that has this id
      // but a different class throws ClassCastException instead of being reported as missing.
      FrameLayout activityColor = ViewBindings.findChildViewById(rootView, id);
      if (activityColor == null) {
        break missingId;
      }

      id = R.id.activityColorImageView;
      ImageView activityColorImageView = ViewBindings.findChildViewById(rootView, id);
      if (activityColorImageView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout eventItem = (RelativeLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layoutStart;
      LinearLayout layoutStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutStart == null) {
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

      id = R.id.textInfoLocation;
      TextView textInfoLocation = ViewBindings.findChildViewById(rootView, id);
      if (textInfoLocation == null) {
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

      return new CalendarEventItemWidgetBinding((RelativeLayout) rootView, activityColor,
          activityColorImageView, eventItem, icon, layoutStart, priority, recurrence,
          textInfoActivityType, textInfoLocation, textInfoSubject, textTimeFrom, textTimeTo);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
