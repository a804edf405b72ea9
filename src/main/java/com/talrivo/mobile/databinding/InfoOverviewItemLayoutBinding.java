/*
 * Exposes the six child views of the info_overview_item_layout layout, rooted in a
 * ConstraintLayout: an avatar photo, a divider, two text views, a text container and a spacer. The
 * inflate overloads build the tree and optionally attach it. bind then looks the six IDs up one
 * after another and either builds the binding or throws with the name of the first ID it cannot
 * find.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;

public final class InfoOverviewItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarPhoto avatarPhoto;

  /**
   * Typed as plain View, so any widget class satisfies this ID.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Uses the androidx.legacy Space class, so a view with this ID must be that class rather than
   * android.widget.Space.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final LinearLayout textsContainer;

  private InfoOverviewItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarPhoto avatarPhoto, @NonNull View divider, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull Space space, @NonNull LinearLayout textsContainer) {
    this.rootView = rootView;
    this.avatarPhoto = avatarPhoto;
    this.divider = divider;
    this.firstText = firstText;
    this.secondText = secondText;
    this.space = space;
    this.textsContainer = textsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoOverviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoOverviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means bind always receives the inflated
    // ConstraintLayout; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.info_overview_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoOverviewItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // Lookup order is avatarPhoto, divider, firstText, secondText, space, textsContainer; if both
    // secondText and space are absent, only secondText is reported, because the block exits at the
    // first failure.
    missingId: {
      id = R.id.avatarPhoto;
      AvatarPhoto avatarPhoto = ViewBindings.findChildViewById(rootView, id);
      if (avatarPhoto == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.textsContainer;
      LinearLayout textsContainer = ViewBindings.findChildViewById(rootView, id);
      if (textsContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown.
      return new InfoOverviewItemLayoutBinding((ConstraintLayout) rootView, avatarPhoto, divider,
          firstText, secondText, space, textsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
