/*
 * Binds a list-item layout with a LinearLayout root to a divider, a check box, a text view and a
 * nested text layout. The root is also exposed as mainLayout, assigned in bind straight from the
 * root rather than looked up. inflate creates the hierarchy and defers to bind, which throws with
 * the resource name of the first required child it cannot find.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class ElementCustomProfileAddingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final CheckBox itemCheckBox;

  @NonNull
  public final TextView mainInfoText;

  /**
   * Refers to the same view as rootView; see bind.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout textsLayout;

  private ElementCustomProfileAddingItemBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull CheckBox itemCheckBox, @NonNull TextView mainInfoText,
      @NonNull LinearLayout mainLayout, @NonNull LinearLayout textsLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.itemCheckBox = itemCheckBox;
    this.mainInfoText = mainInfoText;
    this.mainLayout = mainLayout;
    this.textsLayout = textsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementCustomProfileAddingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementCustomProfileAddingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not the parent, so bind always
    // searches the right tree.
    View root = inflater.inflate(R.layout.element_custom_profile_adding_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementCustomProfileAddingItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups go divider, item_checkBox, main_info_text, texts_layout; e.g. with only texts_layout
    // absent the first three succeed and the message names texts_layout.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item_checkBox;
      CheckBox itemCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckBox == null) {
        break missingId;
      }

      id = R.id.main_info_text;
      TextView mainInfoText = ViewBindings.findChildViewById(rootView, id);
      if (mainInfoText == null) {
        break missingId;
      }

      // No ID lookup here: this view is the root, which findChildViewById never matches, so it is
      // taken by cast, which throws ClassCastException for a non-LinearLayout root.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.texts_layout;
      LinearLayout textsLayout = ViewBindings.findChildViewById(rootView, id);
      if (textsLayout == null) {
        break missingId;
      }

      return new ElementCustomProfileAddingItemBinding((LinearLayout) rootView, divider,
          itemCheckBox, mainInfoText, mainLayout, textsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
