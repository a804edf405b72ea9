/*
 * Binds one recipient row of a chips dropdown: an avatar, three text lines and a delete button
 * inside a LinearLayout root. Layout ids are in snake_case and the fields use their camelCase
 * forms; for example, chip_info_secondary_title_2 becomes chipInfoSecondaryTitle2. bind checks the
 * five children in that order and throws a NullPointerException naming the first absent id.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;

public final class ChipsRecipientDropdownItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under this id must be an AppCompatImageButton or a subclass of it, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageButton chipButtonDelete;

  /**
   * A custom view class from the app's Elements package; the same exact-type rule applies when
   * bind assigns it.
   */
  @NonNull
  public final AvatarPhoto chipInfoAvatar;

  @NonNull
  public final TextView chipInfoPrimaryTitle;

  @NonNull
  public final TextView chipInfoSecondaryTitle;

  @NonNull
  public final TextView chipInfoSecondaryTitle2;

  private ChipsRecipientDropdownItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton chipButtonDelete, @NonNull AvatarPhoto chipInfoAvatar,
      @NonNull TextView chipInfoPrimaryTitle, @NonNull TextView chipInfoSecondaryTitle,
      @NonNull TextView chipInfoSecondaryTitle2) {
    this.rootView = rootView;
    this.chipButtonDelete = chipButtonDelete;
    this.chipInfoAvatar = chipInfoAvatar;
    this.chipInfoPrimaryTitle = chipInfoPrimaryTitle;
    this.chipInfoSecondaryTitle = chipInfoSecondaryTitle;
    this.chipInfoSecondaryTitle2 = chipInfoSecondaryTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipsRecipientDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipsRecipientDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the call returns the row's own root; the row is attached
    // only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.chips_recipient_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipsRecipientDropdownItemBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The snake_case id is searched first; if the delete button is absent, id keeps this value
      // and the error names chip_button_delete.
      id = R.id.chip_button_delete;
      AppCompatImageButton chipButtonDelete = ViewBindings.findChildViewById(rootView, id);
      if (chipButtonDelete == null) {
        break missingId;
      }

      id = R.id.chip_info_avatar;
      AvatarPhoto chipInfoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chipInfoAvatar == null) {
        break missingId;
      }

      id = R.id.chip_info_primary_title;
      TextView chipInfoPrimaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (chipInfoPrimaryTitle == null) {
        break missingId;
      }

      id = R.id.chip_info_secondary_title;
      TextView chipInfoSecondaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (chipInfoSecondaryTitle == null) {
        break missingId;
      }

      id = R.id.chip_info_secondary_title_2;
      TextView chipInfoSecondaryTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (chipInfoSecondaryTitle2 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind gets a view that is not a LinearLayout.
      return new ChipsRecipientDropdownItemBinding((LinearLayout) rootView, chipButtonDelete,
          chipInfoAvatar, chipInfoPrimaryTitle, chipInfoSecondaryTitle, chipInfoSecondaryTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
