/*
 * Binds the standard list item layout to typed fields: body text and editor, email subject, user
 * photo, name and time, a linked-entity area, remove and show-less texts, and a show-more button
 * wrapped in ActionButtonBinding. Both inflate overloads create the tree from
 * R.layout.element_list_item_standard and end in bind. bind resolves every child and then calls
 * the private constructor. feedMainLayout and getRoot refer to the same root LinearLayout. bind
 * throws at the first missing child, so callers get either a full binding or none.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;

public final class ElementListItemStandardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText bodyEdit;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final View dumpView;

  @NonNull
  public final TextView emailSubject;

  @NonNull
  public final LinearLayout feedMainLayout;

  @NonNull
  public final FrameLayout linkedEntityLayout;

  @NonNull
  public final TextView linkedEntityText;

  @NonNull
  public final View listItemDivider;

  @NonNull
  public final RelativeLayout mainInfoLayout;

  @NonNull
  public final TextView remove;

  @NonNull
  public final ActionButtonBinding showMoreButton;

  @NonNull
  public final TextView textShowLess;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final AvatarPhoto userPhoto;

  /**
   * Only bind calls this, so every argument has already been checked or derived from the root.
   */
  private ElementListItemStandardBinding(@NonNull LinearLayout rootView,
      @NonNull EditText bodyEdit, @NonNull TextView bodyText, @NonNull View dumpView,
      @NonNull TextView emailSubject, @NonNull LinearLayout feedMainLayout,
      @NonNull FrameLayout linkedEntityLayout, @NonNull TextView linkedEntityText,
      @NonNull View listItemDivider, @NonNull RelativeLayout mainInfoLayout,
      @NonNull TextView remove, @NonNull ActionButtonBinding showMoreButton,
      @NonNull TextView textShowLess, @NonNull TextView timeText, @NonNull TextView userNameText,
      @NonNull AvatarPhoto userPhoto) {
    this.rootView = rootView;
    this.bodyEdit = bodyEdit;
    this.bodyText = bodyText;
    this.dumpView = dumpView;
    this.emailSubject = emailSubject;
    this.feedMainLayout = feedMainLayout;
    this.linkedEntityLayout = linkedEntityLayout;
    this.linkedEntityText = linkedEntityText;
    this.listItemDivider = listItemDivider;
    this.mainInfoLayout = mainInfoLayout;
    this.remove = remove;
    this.showMoreButton = showMoreButton;
    this.textShowLess = textShowLess;
    this.timeText = timeText;
    this.userNameText = userNameText;
    this.userPhoto = userPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementListItemStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementListItemStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false plus manual attachment means bind always receives the inflated root; parent, if any,
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.element_list_item_standard, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go in declared order from body_edit to user_photo, and the first absent one ends the
   * block.
   */
  @NonNull
  public static ElementListItemStandardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.body_edit;
      EditText bodyEdit = ViewBindings.findChildViewById(rootView, id);
      if (bodyEdit == null) {
        break missingId;
      }

      id = R.id.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.dump_view;
      View dumpView = ViewBindings.findChildViewById(rootView, id);
      if (dumpView == null) {
        break missingId;
      }

      id = R.id.email_subject;
      TextView emailSubject = ViewBindings.findChildViewById(rootView, id);
      if (emailSubject == null) {
        break missingId;
      }

      // The root is taken directly instead of looked up: findChildViewById searches only beneath
      // rootView and could never return rootView itself. This step therefore has no null check and
      // leaves id unchanged.
      LinearLayout feedMainLayout = (LinearLayout) rootView;

      id = R.id.linked_entity_layout;
      FrameLayout linkedEntityLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkedEntityLayout == null) {
        break missingId;
      }

      id = R.id.linked_entity_text;
      TextView linkedEntityText = ViewBindings.findChildViewById(rootView, id);
      if (linkedEntityText == null) {
        break missingId;
      }

      id = R.id.list_item_divider;
      View listItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (listItemDivider == null) {
        break missingId;
      }

      id = R.id.main_info_layout;
      RelativeLayout mainInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainInfoLayout == null) {
        break missingId;
      }

      id = R.id.remove;
      TextView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.show_more_button;
      // Found as a plain View and then wrapped; it must be non-null before
      // ActionButtonBinding.bind is called with it.
      View showMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
        break missingId;
      }
      // Anything thrown by this nested bind propagates directly instead of passing through the
      // missingId break.
      ActionButtonBinding binding_showMoreButton = ActionButtonBinding.bind(showMoreButton);

      id = R.id.text_show_less;
      TextView textShowLess = ViewBindings.findChildViewById(rootView, id);
      if (textShowLess == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.user_name_text;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.user_photo;
      AvatarPhoto userPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      // feedMainLayout and the first argument are the same root; this cast repeats the one made
      // for feedMainLayout.
      return new ElementListItemStandardBinding((LinearLayout) rootView, bodyEdit, bodyText,
          dumpView, emailSubject, feedMainLayout, linkedEntityLayout, linkedEntityText,
          listItemDivider, mainInfoLayout, remove, binding_showMoreButton, textShowLess, timeText,
          userNameText, userPhoto);
    }
    // If remove is absent, id equals R.id.remove at the break, and the exception names that
    // resource. The show-more view's ID is reported this way only when that view itself is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
