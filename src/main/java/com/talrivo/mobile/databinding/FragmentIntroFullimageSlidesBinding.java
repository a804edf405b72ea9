/*
 * Gives typed access to the three views of the full-image intro slide layout. inflate builds the
 * tree from R.layout.fragment_intro_fullimage_slides and passes its root to bind. bind checks
 * curtainView, imageView and titleText in that order and either returns a binding holding them or
 * throws naming the first missing id.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class FragmentIntroFullimageSlidesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout curtainView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Private so a binding exists only after bind has found every child.
   */
  private FragmentIntroFullimageSlidesBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout curtainView, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.curtainView = curtainView;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroFullimageSlidesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params from a container are not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroFullimageSlidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root, which bind casts to
    // FrameLayout; the attach, if requested, happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_intro_fullimage_slides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroFullimageSlidesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.curtainView;
      // A null result breaks out with id still holding R.id.curtainView, so the thrown message
      // names it.
      LinearLayout curtainView = ViewBindings.findChildViewById(rootView, id);
      if (curtainView == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new FragmentIntroFullimageSlidesBinding((FrameLayout) rootView, curtainView, imageView,
          titleText);
    }
    // Only reached through a break; id holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
