/*
 * Binds the LinearLayout root of a layout to nine required descendant views: two images, four text
 * views, two nested LinearLayouts and a separator view. inflate creates the hierarchy and hands
 * its root to bind, which resolves the nine IDs in a fixed order. It constructs the binding only
 * if every one is found. A missing view stops the search at once and is reported by resource name
 * in a NullPointerException.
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

public final class ElementClosingDateDaysQueueRankingOverviewBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, typed as LinearLayout rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView calendarImage;

  @NonNull
  public final TextView cdFirstText;

  @NonNull
  public final LinearLayout cdInfo;

  @NonNull
  public final TextView cdSecondText;

  @NonNull
  public final View cdSeparator;

  @NonNull
  public final LinearLayout closingDateLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView rankingImage;

  @NonNull
  public final TextView secondText;

  private ElementClosingDateDaysQueueRankingOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView calendarImage, @NonNull TextView cdFirstText,
      @NonNull LinearLayout cdInfo, @NonNull TextView cdSecondText, @NonNull View cdSeparator,
      @NonNull LinearLayout closingDateLayout, @NonNull TextView firstText,
      @NonNull ImageView rankingImage, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.calendarImage = calendarImage;
    this.cdFirstText = cdFirstText;
    this.cdInfo = cdInfo;
    this.cdSecondText = cdSecondText;
    this.cdSeparator = cdSeparator;
    this.closingDateLayout = closingDateLayout;
    this.firstText = firstText;
    this.rankingImage = rankingImage;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementClosingDateDaysQueueRankingOverviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementClosingDateDaysQueueRankingOverviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View equal to the layout root; with true, inflate would
    // return the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.element_closing_date_days_queue_ranking_overview, parent, false);
    // Requires a non-null parent when true, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementClosingDateDaysQueueRankingOverviewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in the order below, so when several views are absent only the first of them is
    // named, e.g. calendar_image ahead of cd_first_text.
    missingId: {
      id = R.id.calendar_image;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches; its unchecked generic cast means a view of another type surfaces as
      // ClassCastException at this assignment.
      ImageView calendarImage = ViewBindings.findChildViewById(rootView, id);
      if (calendarImage == null) {
        break missingId;
      }

      id = R.id.cd_first_text;
      TextView cdFirstText = ViewBindings.findChildViewById(rootView, id);
      if (cdFirstText == null) {
        break missingId;
      }

      id = R.id.cd_info;
      LinearLayout cdInfo = ViewBindings.findChildViewById(rootView, id);
      if (cdInfo == null) {
        break missingId;
      }

      id = R.id.cd_second_text;
      TextView cdSecondText = ViewBindings.findChildViewById(rootView, id);
      if (cdSecondText == null) {
        break missingId;
      }

      id = R.id.cd_separator;
      View cdSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cdSeparator == null) {
        break missingId;
      }

      id = R.id.closing_date_layout;
      LinearLayout closingDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (closingDateLayout == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.ranking_image;
      ImageView rankingImage = ViewBindings.findChildViewById(rootView, id);
      if (rankingImage == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout or this cast throws ClassCastException.
      return new ElementClosingDateDaysQueueRankingOverviewBinding((LinearLayout) rootView,
          calendarImage, cdFirstText, cdInfo, cdSecondText, cdSeparator, closingDateLayout,
          firstText, rankingImage, secondText);
    }
    // id still holds the ID whose lookup failed, turned here into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
