/*
 * Gives typed access to the element_list_item_feed_msg layout: a ConstraintLayout root and 23
 * child views, made up of custom feed views, text views, image views and two ColorLabelView
 * labels. Callers go through inflate, or through bind when they already hold the inflated root.
 * Either way, bind finds every child by id exactly once and passes all of them to the private
 * constructor. The resulting object holds only final references, so it can be kept alongside the
 * root and its fields read later without further lookups.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Feed.ColorLabelView;
import com.talrivo.mobile.UI.Feed.FeedButtonsView;
import com.talrivo.mobile.UI.Feed.FeedEmailView;
import com.talrivo.mobile.UI.Feed.FeedHeaderView;
import com.talrivo.mobile.UI.Feed.FeedInfoLayoutView;
import com.talrivo.mobile.UI.Feed.FeedOwnerStatusView;
import com.talrivo.mobile.UI.Feed.FeedTitleView;
import com.talrivo.mobile.UI.TagsPresenterLayout;

/**
 * Any failure to build an instance comes out of bind. It is either a NullPointerException naming
 * the missing id or a ClassCastException when a view has the wrong class.
 */
public final class ElementListItemFeedMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once by the constructor, so each one points at the same
   * view for the life of the binding.
   */
  @NonNull
  public final FeedButtonsView buttonsViewKt;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView debugInfo;

  /**
   * divider and emptySpace are typed as plain View, so bind only requires that some view with each
   * id exists, whatever its class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView dotAfterHot;

  @NonNull
  public final ImageView dotAfterLabels;

  @NonNull
  public final ImageView dotAfterRecurrence;

  @NonNull
  public final ImageButton emailTrackingButton;

  @NonNull
  public final FeedEmailView emailViewKt;

  @NonNull
  public final View emptySpace;

  @NonNull
  public final ImageView fitnessImageView;

  @NonNull
  public final FeedHeaderView headerViewKt;

  @NonNull
  public final FeedInfoLayoutView infoViewKt;

  /**
   * label1 and label2 share a class but have separate ids, so each must be present on its own.
   */
  @NonNull
  public final ColorLabelView label1;

  @NonNull
  public final ColorLabelView label2;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final FeedOwnerStatusView ownerStatusViewKt;

  @NonNull
  public final ImageView recurrenceImageView;

  @NonNull
  public final ImageView reminderImageView;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TagsPresenterLayout tagsLayout;

  @NonNull
  public final FeedTitleView titleViewKt;

  /**
   * Private and reached only from bind, after all 23 lookups have returned non-null views. The
   * argument order follows the field order.
   */
  private ElementListItemFeedMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull FeedButtonsView buttonsViewKt, @NonNull LinearLayout dateLayout,
      @NonNull TextView dateTextView, @NonNull TextView debugInfo, @NonNull View divider,
      @NonNull ImageView dotAfterHot, @NonNull ImageView dotAfterLabels,
      @NonNull ImageView dotAfterRecurrence, @NonNull ImageButton emailTrackingButton,
      @NonNull FeedEmailView emailViewKt, @NonNull View emptySpace,
      @NonNull ImageView fitnessImageView, @NonNull FeedHeaderView headerViewKt,
      @NonNull FeedInfoLayoutView infoViewKt, @NonNull ColorLabelView label1,
      @NonNull ColorLabelView label2, @NonNull TextView messageView,
      @NonNull FeedOwnerStatusView ownerStatusViewKt, @NonNull ImageView recurrenceImageView,
      @NonNull ImageView reminderImageView, @NonNull LinearLayout statusLayout,
      @NonNull TagsPresenterLayout tagsLayout, @NonNull FeedTitleView titleViewKt) {
    this.rootView = rootView;
    this.buttonsViewKt = buttonsViewKt;
    this.dateLayout = dateLayout;
    this.dateTextView = dateTextView;
    this.debugInfo = debugInfo;
    this.divider = divider;
    this.dotAfterHot = dotAfterHot;
    this.dotAfterLabels = dotAfterLabels;
    this.dotAfterRecurrence = dotAfterRecurrence;
    this.emailTrackingButton = emailTrackingButton;
    this.emailViewKt = emailViewKt;
    this.emptySpace = emptySpace;
    this.fitnessImageView = fitnessImageView;
    this.headerViewKt = headerViewKt;
    this.infoViewKt = infoViewKt;
    this.label1 = label1;
    this.label2 = label2;
    this.messageView = messageView;
    this.ownerStatusViewKt = ownerStatusViewKt;
    this.recurrenceImageView = recurrenceImageView;
    this.reminderImageView = reminderImageView;
    this.statusLayout = statusLayout;
    this.tagsLayout = tagsLayout;
    this.titleViewKt = titleViewKt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementListItemFeedMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementListItemFeedMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for it,
    // while attaching is left to the step below.
    View root = inflater.inflate(R.layout.element_list_item_feed_msg, parent, false);
    // addView is called on the parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementListItemFeedMsgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return, so control reaches the throw below only when a
    // lookup came back null.
    missingId: {
      // findChildViewById is generic and returns the type of the variable it is assigned to. A
      // view found under this id but of another class therefore fails with ClassCastException at
      // the assignment, before it reaches the null check.
      id = R.id.buttonsViewKt;
      FeedButtonsView buttonsViewKt = ViewBindings.findChildViewById(rootView, id);
      if (buttonsViewKt == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.debugInfo;
      TextView debugInfo = ViewBindings.findChildViewById(rootView, id);
      if (debugInfo == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first absent view. For example, if divider
      // is missing, id still holds R.id.divider at the break, the four lookups before it have
      // succeeded, and the eighteen after it are never made.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dotAfterHot;
      ImageView dotAfterHot = ViewBindings.findChildViewById(rootView, id);
      if (dotAfterHot == null) {
        break missingId;
      }

      id = R.id.dotAfterLabels;
      ImageView dotAfterLabels = ViewBindings.findChildViewById(rootView, id);
      if (dotAfterLabels == null) {
        break missingId;
      }

      id = R.id.dotAfterRecurrence;
      ImageView dotAfterRecurrence = ViewBindings.findChildViewById(rootView, id);
      if (dotAfterRecurrence == null) {
        break missingId;
      }

      id = R.id.emailTrackingButton;
      ImageButton emailTrackingButton = ViewBindings.findChildViewById(rootView, id);
      if (emailTrackingButton == null) {
        break missingId;
      }

      id = R.id.emailViewKt;
      FeedEmailView emailViewKt = ViewBindings.findChildViewById(rootView, id);
      if (emailViewKt == null) {
        break missingId;
      }

      id = R.id.emptySpace;
      View emptySpace = ViewBindings.findChildViewById(rootView, id);
      if (emptySpace == null) {
        break missingId;
      }

      id = R.id.fitnessImageView;
      ImageView fitnessImageView = ViewBindings.findChildViewById(rootView, id);
      if (fitnessImageView == null) {
        break missingId;
      }

      id = R.id.headerViewKt;
      FeedHeaderView headerViewKt = ViewBindings.findChildViewById(rootView, id);
      if (headerViewKt == null) {
        break missingId;
      }

      id = R.id.infoViewKt;
      FeedInfoLayoutView infoViewKt = ViewBindings.findChildViewById(rootView, id);
      if (infoViewKt == null) {
        break missingId;
      }

      id = R.id.label1;
      ColorLabelView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      ColorLabelView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.ownerStatusViewKt;
      FeedOwnerStatusView ownerStatusViewKt = ViewBindings.findChildViewById(rootView, id);
      if (ownerStatusViewKt == null) {
        break missingId;
      }

      id = R.id.recurrenceImageView;
      ImageView recurrenceImageView = ViewBindings.findChildViewById(rootView, id);
      if (recurrenceImageView == null) {
        break missingId;
      }

      id = R.id.reminderImageView;
      ImageView reminderImageView = ViewBindings.findChildViewById(rootView, id);
      if (reminderImageView == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tagsLayout;
      TagsPresenterLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.titleViewKt;
      FeedTitleView titleViewKt = ViewBindings.findChildViewById(rootView, id);
      if (titleViewKt == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout. Any other class throws
      // ClassCastException here, even after every child lookup has succeeded.
      return new ElementListItemFeedMsgBinding((ConstraintLayout) rootView, buttonsViewKt,
          dateLayout, dateTextView, debugInfo, divider, dotAfterHot, dotAfterLabels,
          dotAfterRecurrence, emailTrackingButton, emailViewKt, emptySpace, fitnessImageView,
          headerViewKt, infoViewKt, label1, label2, messageView, ownerStatusViewKt,
          recurrenceImageView, reminderImageView, statusLayout, tagsLayout, titleViewKt);
    }
    // Only the first missing id reaches this point. It is turned from a number into its resource
    // name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
