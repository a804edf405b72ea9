/*
 * Gives typed access to the views of the contact_overview_item_layout layout, whose root is a
 * ConstraintLayout. inflate creates the tree and passes it to bind; bind can also wrap a root the
 * caller already has. bind requires all six named children and stores them in final fields through
 * the private constructor. The first child it cannot find aborts binding with an exception that
 * names its id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;

public final class ContactOverviewItemLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is fixed at construction and never replaced.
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
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout isPrimaryContainer;

  @NonNull
  public final LinearLayout textsContainer;

  private ContactOverviewItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarPhoto avatarPhoto, @NonNull View divider, @NonNull TextView firstText,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout isPrimaryContainer,
      @NonNull LinearLayout textsContainer) {
    this.rootView = rootView;
    this.avatarPhoto = avatarPhoto;
    this.divider = divider;
    this.firstText = firstText;
    this.frameLayout = frameLayout;
    this.isPrimaryContainer = isPrimaryContainer;
    this.textsContainer = textsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactOverviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root therefore has no parent-based layout parameters until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactOverviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attaching happens in the next step and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.contact_overview_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactOverviewItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The ids are resource constants shared across the app's layouts, so this lookup matches any
    // layout that has children with these ids. The children are checked in declaration order, and
    // id tracks the one currently being searched for.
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

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.isPrimaryContainer;
      LinearLayout isPrimaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (isPrimaryContainer == null) {
        break missingId;
      }

      id = R.id.textsContainer;
      LinearLayout textsContainer = ViewBindings.findChildViewById(rootView, id);
      if (textsContainer == null) {
        break missingId;
      }

      // Reached only once all six children are non-null, so every field the constructor fills is
      // non-null.
      return new ContactOverviewItemLayoutBinding((ConstraintLayout) rootView, avatarPhoto, divider,
          firstText, frameLayout, isPrimaryContainer, textsContainer);
    }
    // The name comes from the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
