/*
 * Wraps the fragment_login_sync layout with a FrameLayout root. inflate builds the view tree and
 * passes it to bind. bind looks up eight required child views in a fixed order and then either
 * throws a NullPointerException naming the first missing id, or stores all of them with the root
 * through the private constructor. The fields never change afterwards, and getRoot returns the top
 * view.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;

public final class FragmentLoginSyncBinding implements ViewBinding {
  /**
   * Top view of the layout, cast to FrameLayout in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * The androidx.legacy Space widget, not android.widget.Space; the lookup result is cast to this
   * class, so a view of another class under this id throws ClassCastException.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView syncErrorTitle;

  /**
   * Held as a LinearLayout container, so bind succeeds only if the view under this id is a
   * LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout syncProgressBar;

  @NonNull
  public final TextView syncProgressState;

  @NonNull
  public final AvatarPhoto syncSpaceImage;

  @NonNull
  public final TextView syncSpaceName;

  @NonNull
  public final TextView syncSubTitle;

  private FragmentLoginSyncBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull Space space,
      @NonNull TextView syncErrorTitle, @NonNull LinearLayout syncProgressBar,
      @NonNull TextView syncProgressState, @NonNull AvatarPhoto syncSpaceImage,
      @NonNull TextView syncSpaceName, @NonNull TextView syncSubTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.space = space;
    this.syncErrorTitle = syncErrorTitle;
    this.syncProgressBar = syncProgressBar;
    this.syncProgressState = syncProgressState;
    this.syncSpaceImage = syncSpaceImage;
    this.syncSpaceName = syncSpaceName;
    this.syncSubTitle = syncSubTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root has no parent, and the inflater
    // builds no layout params for it from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout params, and addView below
    // does any attaching, so both paths reach bind the same way.
    View root = inflater.inflate(R.layout.fragment_login_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginSyncBinding bind(@NonNull View rootView) {
    // Tracks the id currently sought so the exception after the block can name it.
    int id;
    // A break from anywhere in this block skips the constructor call; the return is reached only
    // when all eight views were found.
    missingId: {
      id = R.id.actionButton;
      // The search covers only the descendants of rootView and returns null for a root that is not
      // a ViewGroup, so such a root fails on this first check.
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.syncErrorTitle;
      TextView syncErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (syncErrorTitle == null) {
        break missingId;
      }

      id = R.id.syncProgressBar;
      LinearLayout syncProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (syncProgressBar == null) {
        break missingId;
      }

      id = R.id.syncProgressState;
      TextView syncProgressState = ViewBindings.findChildViewById(rootView, id);
      if (syncProgressState == null) {
        break missingId;
      }

      id = R.id.syncSpaceImage;
      AvatarPhoto syncSpaceImage = ViewBindings.findChildViewById(rootView, id);
      if (syncSpaceImage == null) {
        break missingId;
      }

      id = R.id.syncSpaceName;
      TextView syncSpaceName = ViewBindings.findChildViewById(rootView, id);
      if (syncSpaceName == null) {
        break missingId;
      }

      id = R.id.syncSubTitle;
      TextView syncSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (syncSubTitle == null) {
        break missingId;
      }

      // The cast to FrameLayout comes last, so a ViewGroup root of another class, with all eight
      // children present, fails here with ClassCastException.
      return new FragmentLoginSyncBinding((FrameLayout) rootView, actionButton, space,
          syncErrorTitle, syncProgressBar, syncProgressState, syncSpaceImage, syncSpaceName,
          syncSubTitle);
    }
    // getResourceName yields a package:type/entry name for the failed id; for example, a missing
    // syncSpaceName gives a message ending in id/syncSpaceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
