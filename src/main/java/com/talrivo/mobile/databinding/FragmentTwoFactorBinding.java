/*
 * Binds fragment_two_factor: a FrameLayout container, two text views, a logo, a more-options text,
 * a Space, a submit button and a version text, under a ConstraintLayout root. inflate builds the
 * tree and hands it to bind. bind looks up eight ids in declared order and passes them to the
 * private constructor only when all are found. Otherwise it throws a NullPointerException carrying
 * the resource name of the first missing id.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class FragmentTwoFactorBinding implements ViewBinding {
  /**
   * The root given to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FrameLayout found by id below the root, not the root itself.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView fontIcon;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView moreOptions;

  @NonNull
  public final Space space3;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final TextView versionNumber;

  /**
   * Private; bind is the only caller and passes only views already checked for null.
   */
  private FragmentTwoFactorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView fontIcon,
      @NonNull AppCompatImageView logo, @NonNull TextView mainTitle, @NonNull TextView moreOptions,
      @NonNull Space space3, @NonNull AppCompatButton submitButton,
      @NonNull TextView versionNumber) {
    this.rootView = rootView;
    this.container = container;
    this.fontIcon = fontIcon;
    this.logo = logo;
    this.mainTitle = mainTitle;
    this.moreOptions = moreOptions;
    this.space3 = space3;
    this.submitButton = submitButton;
    this.versionNumber = versionNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoFactorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoFactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters; addView does the attaching and needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_two_factor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoFactorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its resource name is reported.
    int id;
    // A break leaves id at the first view not found. If logo and version_number are both missing,
    // id ends as R.id.logo, the message names logo only, and version_number is never checked.
    missingId: {
      id = R.id.container;
      // findChildViewById is generic, so a view with this id but of another class gives a
      // ClassCastException at this assignment rather than null.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.font_icon;
      TextView fontIcon = ViewBindings.findChildViewById(rootView, id);
      if (fontIcon == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.more_options;
      TextView moreOptions = ViewBindings.findChildViewById(rootView, id);
      if (moreOptions == null) {
        break missingId;
      }

      id = R.id.space3;
      Space space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.submit_button;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.version_number;
      TextView versionNumber = ViewBindings.findChildViewById(rootView, id);
      if (versionNumber == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new FragmentTwoFactorBinding((ConstraintLayout) rootView, container, fontIcon, logo,
          mainTitle, moreOptions, space3, submitButton, versionNumber);
    }
    // The failing int id is turned back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
