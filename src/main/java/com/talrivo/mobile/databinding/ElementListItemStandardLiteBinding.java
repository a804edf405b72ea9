/*
 * Holds typed references to the views of the element_list_item_standard_lite layout, so callers
 * can reach them without doing their own lookups. Both inflate overloads end in bind. bind looks
 * up each required child by ID in field order and builds an instance only when every one is found.
 * The constructor is private, so bind is the only way to get an instance, and no public field of a
 * returned instance is null. getRoot returns the top-level view after it has been cast to
 * LinearLayout.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;

public final class ElementListItemStandardLiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final AppCompatButton commonButton;

  @NonNull
  public final View listItemDivider;

  @NonNull
  public final RelativeLayout mainInfoLayout;

  @NonNull
  public final TextView remove;

  @NonNull
  public final TextView textShowLess;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final AvatarPhoto userPhoto;

  private ElementListItemStandardLiteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bodyText, @NonNull AppCompatButton commonButton,
      @NonNull View listItemDivider, @NonNull RelativeLayout mainInfoLayout,
      @NonNull TextView remove, @NonNull TextView textShowLess, @NonNull TextView timeText,
      @NonNull TextView userNameText, @NonNull AvatarPhoto userPhoto) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.commonButton = commonButton;
    this.listItemDivider = listItemDivider;
    this.mainInfoLayout = mainInfoLayout;
    this.remove = remove;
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
  public static ElementListItemStandardLiteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementListItemStandardLiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params for the root, but the layout is always
    // inflated detached. Attaching is done separately, so bind receives the layout's own root
    // either way.
    View root = inflater.inflate(R.layout.element_list_item_standard_lite, parent, false);
    // If attachToParent is true and parent is null, addView is called on null and throws
    // NullPointerException. A parent is therefore required whenever attachment is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementListItemStandardLiteBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. When a view is absent, the break leaves id
    // naming the first missing view in this order. For example, if body_text is found but
    // commonButton is not, the message names commonButton and the later IDs are never checked.
    missingId: {
      id = R.id.body_text;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches.
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.commonButton;
      AppCompatButton commonButton = ViewBindings.findChildViewById(rootView, id);
      if (commonButton == null) {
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

      // The cast expects the layout's top-level view to be a LinearLayout. Any other root type
      // fails here with ClassCastException, after all lookups have succeeded.
      return new ElementListItemStandardLiteBinding((LinearLayout) rootView, bodyText, commonButton,
          listItemDivider, mainInfoLayout, remove, textShowLess, timeText, userNameText, userPhoto);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
