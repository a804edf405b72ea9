/*
 * Binds the detail_bottom_menu layout, a ConstraintLayout holding call, email and message
 * DetailBottomButton views. inflate builds the tree and hands its root to bind. bind looks up the
 * three buttons in that order; at the first missing id it leaves the labelled block and throws a
 * NullPointerException carrying that id's resource name. A returned binding therefore holds all
 * three buttons.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.DetailBottomButton;

public final class DetailBottomMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DetailBottomButton callButton;

  @NonNull
  public final DetailBottomButton emailButton;

  @NonNull
  public final DetailBottomButton messageButton;

  private DetailBottomMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull DetailBottomButton callButton, @NonNull DetailBottomButton emailButton,
      @NonNull DetailBottomButton messageButton) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.emailButton = emailButton;
    this.messageButton = messageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailBottomMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step stores the id it is about to search before searching, so a break leaves id
    // pointing at exactly the view that was not found.
    missingId: {
      id = R.id.callButton;
      DetailBottomButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.emailButton;
      DetailBottomButton emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.messageButton;
      DetailBottomButton messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      return new DetailBottomMenuBinding((ConstraintLayout) rootView, callButton, emailButton,
          messageButton);
    }
    // Example: a layout lacking only emailButton passes the call check and breaks at the email
    // check with id equal to R.id.emailButton, so the message names that resource; messageButton
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
