/*
 * Binds the quill list item layout to typed fields: its ConstraintLayout root holds a WebView, a
 * user photo, name and time texts, and a linked-entity area. The inflate overloads build the tree
 * from R.layout.element_list_item_quill and pass the root to bind. bind looks up the eight
 * children by ID and feeds them to the private constructor. A missing child stops bind with an
 * exception naming it, so a half-filled binding is never returned.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;

public final class ElementListItemQuillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout linkedEntityLayout;

  @NonNull
  public final TextView linkedEntityText;

  @NonNull
  public final RelativeLayout mainInfoLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final AvatarPhoto userPhoto;

  @NonNull
  public final WebView webView;

  /**
   * Called only from bind once all eight children are known to be non-null.
   */
  private ElementListItemQuillBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull FrameLayout linkedEntityLayout,
      @NonNull TextView linkedEntityText, @NonNull RelativeLayout mainInfoLayout,
      @NonNull TextView timeText, @NonNull TextView userNameText, @NonNull AvatarPhoto userPhoto,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.linkedEntityLayout = linkedEntityLayout;
    this.linkedEntityText = linkedEntityText;
    this.mainInfoLayout = mainInfoLayout;
    this.timeText = timeText;
    this.userNameText = userNameText;
    this.userPhoto = userPhoto;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementListItemQuillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementListItemQuillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below, so bind always gets the inflated root and not parent;
    // parent only provides layout params.
    View root = inflater.inflate(R.layout.element_list_item_quill, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run from frameLayout through webView in that order, and the first absent view ends the
   * block.
   */
  @NonNull
  public static ElementListItemQuillBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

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

      id = R.id.main_info_layout;
      RelativeLayout mainInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainInfoLayout == null) {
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
      // The result is cast to AvatarPhoto on assignment, so a different view class with this ID
      // throws ClassCastException rather than reaching the break.
      AvatarPhoto userPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Only reached after all eight lookups returned non-null views.
      return new ElementListItemQuillBinding((ConstraintLayout) rootView, frameLayout,
          linkedEntityLayout, linkedEntityText, mainInfoLayout, timeText, userNameText, userPhoto,
          webView);
    }
    // With user_photo absent, id equals R.id.user_photo here, and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
