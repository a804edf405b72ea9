/*
 * Binds the element_inline_notification layout, whose LinearLayout root holds seven required
 * children: two LinearLayouts, an ImageView, a TableLayout, two TextViews and a Button. Both
 * inflate overloads end in bind. bind searches for each child in a fixed sequence and fills the
 * binding only when every one is found. The caller receives direct references to the inflated
 * views, so changes through these fields act on the live view tree.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class ElementInlineNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * highPrioLayout and lowPrioLayout share the LinearLayout type, so only their ids tell them
   * apart in bind.
   */
  @NonNull
  public final LinearLayout highPrioLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout lowPrioLayout;

  /**
   * This field is typed as TableLayout, so the recurrence_layout view must be a TableLayout for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final TableLayout recurrenceLayout;

  @NonNull
  public final TextView recurrenceText;

  @NonNull
  public final TextView recurrenceTitle;

  @NonNull
  public final Button skipButton;

  private ElementInlineNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout highPrioLayout, @NonNull ImageView icon,
      @NonNull LinearLayout lowPrioLayout, @NonNull TableLayout recurrenceLayout,
      @NonNull TextView recurrenceText, @NonNull TextView recurrenceTitle,
      @NonNull Button skipButton) {
    this.rootView = rootView;
    this.highPrioLayout = highPrioLayout;
    this.icon = icon;
    this.lowPrioLayout = lowPrioLayout;
    this.recurrenceLayout = recurrenceLayout;
    this.recurrenceText = recurrenceText;
    this.recurrenceTitle = recurrenceTitle;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementInlineNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // The overload without a parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementInlineNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. Attachment happens only in the addView below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.element_inline_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementInlineNotificationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // The lookup order is high_prio_layout, icon, low_prio_layout, recurrence_layout,
      // recurrence_text, recurrence_title, skip_button. Because each step overwrites id before
      // checking, the error always reports the first absent id in this sequence.
      id = R.id.high_prio_layout;
      LinearLayout highPrioLayout = ViewBindings.findChildViewById(rootView, id);
      if (highPrioLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.low_prio_layout;
      LinearLayout lowPrioLayout = ViewBindings.findChildViewById(rootView, id);
      if (lowPrioLayout == null) {
        break missingId;
      }

      id = R.id.recurrence_layout;
      TableLayout recurrenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (recurrenceLayout == null) {
        break missingId;
      }

      id = R.id.recurrence_text;
      TextView recurrenceText = ViewBindings.findChildViewById(rootView, id);
      if (recurrenceText == null) {
        break missingId;
      }

      id = R.id.recurrence_title;
      TextView recurrenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (recurrenceTitle == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all seven children were found, and is
      // stored only as rootView.
      return new ElementInlineNotificationBinding((LinearLayout) rootView, highPrioLayout, icon,
          lowPrioLayout, recurrenceLayout, recurrenceText, recurrenceTitle, skipButton);
    }
    // For example, if recurrence_text and skip_button are both absent, the search stops at
    // recurrence_text, and the message names it rather than skip_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
