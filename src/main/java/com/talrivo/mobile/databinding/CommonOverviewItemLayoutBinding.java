/*
 * Gives typed access to the views of the common_overview_item_layout layout, whose root is a
 * ConstraintLayout. The children include an AvatarPhoto, two text views, two linear layouts, a
 * divider and a Space. Both inflate overloads end in bind, which looks up all seven children and
 * stores them in final fields through the private constructor. A missing child ends the lookup
 * with a NullPointerException that names that child's id.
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

public final class CommonOverviewItemLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It must be a ConstraintLayout, because bind casts the root to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarPhoto avatarPhoto;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final LinearLayout isPrimaryContainer;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final Space space;

  private CommonOverviewItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarPhoto avatarPhoto, @NonNull View divider, @NonNull TextView firstText,
      @NonNull LinearLayout isPrimaryContainer, @NonNull LinearLayout linearLayout3,
      @NonNull TextView secondText, @NonNull Space space) {
    this.rootView = rootView;
    this.avatarPhoto = avatarPhoto;
    this.divider = divider;
    this.firstText = firstText;
    this.isPrimaryContainer = isPrimaryContainer;
    this.linearLayout3 = linearLayout3;
    this.secondText = secondText;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonOverviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent-based layout parameters, and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonOverviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done below only when asked. A true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.common_overview_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonOverviewItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is
    // updated before each search, id then holds the id of the view that was not found.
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

      id = R.id.isPrimaryContainer;
      LinearLayout isPrimaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (isPrimaryContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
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

      // The root is cast only after all seven children are found. A root of the wrong type
      // therefore shows up as a ClassCastException only when every id resolved.
      return new CommonOverviewItemLayoutBinding((ConstraintLayout) rootView, avatarPhoto, divider,
          firstText, isPrimaryContainer, linearLayout3, secondText, space);
    }
    // Turns the failing id into its resource name for the message. For example, a missing space
    // view yields a message ending in space.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
