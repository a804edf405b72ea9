/*
 * Wraps the header layout of an entity detail screen and holds direct references to its eleven
 * required child views: the titles, the edit button, the photo views, the two arrow buttons and
 * their containers. Callers either call an inflate method, which inflates the layout and then
 * calls bind, or call bind on a view they have already inflated. bind looks up each child in a
 * fixed order and stops at the first one that is absent. The result is an immutable holder whose
 * fields are set once, in the private constructor.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.DetailPhotoView;

public final class EntityDetailHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is ConstraintLayout because bind casts
   * the inflated root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bigTitle;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final DetailPhotoView entityDetailPhoto;

  @NonNull
  public final AvatarPhoto entityPhoto;

  @NonNull
  public final AppCompatImageButton leftArrow;

  @NonNull
  public final FrameLayout photoLayout;

  @NonNull
  public final AppCompatImageButton rightArrow;

  @NonNull
  public final TextView smallTitle;

  @NonNull
  public final TextView smallTitleIcon;

  @NonNull
  public final TextView tinyTitle;

  @NonNull
  public final LinearLayout titlesLayout;

  private EntityDetailHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bigTitle,
      @NonNull ImageView editButton, @NonNull DetailPhotoView entityDetailPhoto,
      @NonNull AvatarPhoto entityPhoto, @NonNull AppCompatImageButton leftArrow,
      @NonNull FrameLayout photoLayout, @NonNull AppCompatImageButton rightArrow,
      @NonNull TextView smallTitle, @NonNull TextView smallTitleIcon, @NonNull TextView tinyTitle,
      @NonNull LinearLayout titlesLayout) {
    this.rootView = rootView;
    this.bigTitle = bigTitle;
    this.editButton = editButton;
    this.entityDetailPhoto = entityDetailPhoto;
    this.entityPhoto = entityPhoto;
    this.leftArrow = leftArrow;
    this.photoLayout = photoLayout;
    this.rightArrow = rightArrow;
    this.smallTitle = smallTitle;
    this.smallTitleIcon = smallTitleIcon;
    this.tinyTitle = tinyTitle;
    this.titlesLayout = titlesLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntityDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater creates no layout params for the root, and the root stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntityDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params that suit
    // that parent without attaching the view. Attaching is done separately below, because
    // inflating with attach set to true would return the parent instead of the layout root, and
    // bind needs the layout root.
    View root = inflater.inflate(R.layout.entity_detail_header, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a non-null parent is required here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntityDetailHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break it names the view that could
    // not be found.
    int id;
    // Every failed lookup breaks out of this labeled block into the exception below, so the return
    // statement is reached only when all eleven children exist. ViewBindings.findChildViewById
    // searches the root's children and their subtrees, but not the root itself.
    missingId: {
      id = R.id.bigTitle;
      TextView bigTitle = ViewBindings.findChildViewById(rootView, id);
      if (bigTitle == null) {
        break missingId;
      }

      id = R.id.edit_button;
      ImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.entityDetailPhoto;
      DetailPhotoView entityDetailPhoto = ViewBindings.findChildViewById(rootView, id);
      if (entityDetailPhoto == null) {
        break missingId;
      }

      id = R.id.entityPhoto;
      AvatarPhoto entityPhoto = ViewBindings.findChildViewById(rootView, id);
      if (entityPhoto == null) {
        break missingId;
      }

      id = R.id.leftArrow;
      AppCompatImageButton leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.photoLayout;
      FrameLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      AppCompatImageButton rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.smallTitle;
      TextView smallTitle = ViewBindings.findChildViewById(rootView, id);
      if (smallTitle == null) {
        break missingId;
      }

      id = R.id.smallTitleIcon;
      TextView smallTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (smallTitleIcon == null) {
        break missingId;
      }

      id = R.id.tinyTitle;
      TextView tinyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tinyTitle == null) {
        break missingId;
      }

      id = R.id.titles_layout;
      LinearLayout titlesLayout = ViewBindings.findChildViewById(rootView, id);
      if (titlesLayout == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout, or this cast throws ClassCastException.
      return new EntityDetailHeaderBinding((ConstraintLayout) rootView, bigTitle, editButton,
          entityDetailPhoto, entityPhoto, leftArrow, photoLayout, rightArrow, smallTitle,
          smallTitleIcon, tinyTitle, titlesLayout);
    }
    // Example: if bigTitle is found but edit_button is not, id still equals R.id.edit_button, so
    // the message ends with that resource's full name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
