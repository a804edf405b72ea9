/*
 * Binds a reminder overview row: an AvatarPhoto plus a first and a second text view inside a
 * ConstraintLayout root. inflate builds the row and delegates to bind. bind resolves avatarPhoto,
 * firstText and secondText in that order and returns a binding only when all three exist;
 * otherwise it throws a NullPointerException naming the first one missing.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;

public final class ReminderOverviewItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarPhoto avatarPhoto;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private ReminderOverviewItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarPhoto avatarPhoto, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.avatarPhoto = avatarPhoto;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderOverviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row comes back unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderOverviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params; attaching is done by the addView below and only when
    // attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.reminder_overview_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderOverviewItemLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with id holding the missing view's id.
    int id;
    missingId: {
      id = R.id.avatarPhoto;
      // The result is cast to AvatarPhoto on assignment, so a view with this id of another class
      // throws ClassCastException before the null check.
      AvatarPhoto avatarPhoto = ViewBindings.findChildViewById(rootView, id);
      if (avatarPhoto == null) {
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

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new ReminderOverviewItemLayoutBinding((ConstraintLayout) rootView, avatarPhoto,
          firstText, secondText);
    }
    // Example: with avatarPhoto and firstText found but secondText missing, id holds
    // R.id.secondText and that resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
