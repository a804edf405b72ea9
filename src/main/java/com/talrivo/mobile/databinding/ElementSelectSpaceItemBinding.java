/*
 * Binds the element_select_space_item layout: a LinearLayout root holding a photo, three text
 * views, a divider and an inner main layout. bind resolves six child IDs in the order divider,
 * firstText, main_layout, photo, secondaryText, thirdText. It returns a binding only when all six
 * are found, and otherwise throws with the name of the first one missing. No public field refers
 * to the root itself; the root is reachable only through getRoot.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.DetailPhotoView;

public final class ElementSelectSpaceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final DetailPhotoView photo;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final AppCompatTextView thirdText;

  /**
   * Private, so instances exist only through bind, after every argument has passed its null check.
   */
  private ElementSelectSpaceItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView firstText, @NonNull LinearLayout mainLayout, @NonNull DetailPhotoView photo,
      @NonNull TextView secondaryText, @NonNull AppCompatTextView thirdText) {
    this.rootView = rootView;
    this.divider = divider;
    this.firstText = firstText;
    this.mainLayout = mainLayout;
    this.photo = photo;
    this.secondaryText = secondaryText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementSelectSpaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementSelectSpaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent with attach set to false keeps the returned view as the layout root; attaching,
    // when asked, follows as a separate addView call that needs a non-null parent.
    View root = inflater.inflate(R.layout.element_select_space_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementSelectSpaceItemBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that the exception after the block can name the view that
    // failed.
    int id;
    missingId: {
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

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.photo;
      DetailPhotoView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      // findChildViewById is generic, so assigning its result to AppCompatTextView casts it; a
      // view of another class under thirdText throws ClassCastException here instead of breaking
      // to the missing-ID path.
      AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless bind was given a LinearLayout.
      return new ElementSelectSpaceItemBinding((LinearLayout) rootView, divider, firstText,
          mainLayout, photo, secondaryText, thirdText);
    }
    // For example, a layout missing only photo gets past divider, firstText and main_layout, then
    // reports photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
