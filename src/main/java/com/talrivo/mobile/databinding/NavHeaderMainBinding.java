/*
 * Binds the nav_header_main layout, exposing nine views under a LinearLayout root: an AvatarPhoto,
 * two TextViews, an InAppButton, a plain Button, an ImageTextButton and three container layouts.
 * inflate produces the tree and hands its root to bind, which resolves each view by ID in a fixed
 * order and stops at the first missing one with an exception naming it. Every field is final and
 * set once in the private constructor, so a binding keeps pointing at the same view objects for
 * its whole life.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Buttons.ImageTextButton;
import com.talrivo.mobile.UI.Buttons.InAppButton;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarPhoto clientPhoto;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final InAppButton inappButton;

  /**
   * A ConstraintLayout container found by ID, distinct from the LinearLayout root.
   */
  @NonNull
  public final ConstraintLayout navigationHeaderRelative;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final Button settingsButton;

  @NonNull
  public final ImageTextButton syncButton;

  /**
   * A LinearLayout found by ID inside the header; it is a child view, not the one getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout syncLayout;

  @NonNull
  public final ConstraintLayout userLayout;

  /**
   * Private so that instances come only from bind, which has already checked that none of the ten
   * arguments is null.
   */
  private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull AvatarPhoto clientPhoto,
      @NonNull TextView firstText, @NonNull InAppButton inappButton,
      @NonNull ConstraintLayout navigationHeaderRelative, @NonNull TextView secondaryText,
      @NonNull Button settingsButton, @NonNull ImageTextButton syncButton,
      @NonNull LinearLayout syncLayout, @NonNull ConstraintLayout userLayout) {
    this.rootView = rootView;
    this.clientPhoto = clientPhoto;
    this.firstText = firstText;
    this.inappButton = inappButton;
    this.navigationHeaderRelative = navigationHeaderRelative;
    this.secondaryText = secondaryText;
    this.settingsButton = settingsButton;
    this.syncButton = syncButton;
    this.syncLayout = syncLayout;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here the inflater returns the header root itself, not parent; when attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in a fixed order; the first that returns null breaks out with id naming it,
    // so a layout missing both syncButton and userLayout reports syncButton.
    missingId: {
      id = R.id.clientPhoto;
      AvatarPhoto clientPhoto = ViewBindings.findChildViewById(rootView, id);
      if (clientPhoto == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.inappButton;
      InAppButton inappButton = ViewBindings.findChildViewById(rootView, id);
      if (inappButton == null) {
        break missingId;
      }

      id = R.id.navigation_header_relative;
      ConstraintLayout navigationHeaderRelative = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeaderRelative == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      Button settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.syncButton;
      ImageTextButton syncButton = ViewBindings.findChildViewById(rootView, id);
      if (syncButton == null) {
        break missingId;
      }

      id = R.id.syncLayout;
      LinearLayout syncLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncLayout == null) {
        break missingId;
      }

      id = R.id.userLayout;
      ConstraintLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type throws ClassCastException here.
      return new NavHeaderMainBinding((LinearLayout) rootView, clientPhoto, firstText, inappButton,
          navigationHeaderRelative, secondaryText, settingsButton, syncButton, syncLayout,
          userLayout);
    }
    // Converts the integer id left by the break into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
