/*
 * Binds a row made of a radio button, an AvatarPhoto icon, a separator and a label inside a
 * ConstraintLayout root. inflate creates the row and hands it to bind. bind resolves the four
 * children in that order and returns a binding only when all four exist; otherwise it throws with
 * the first missing id's resource name. Each lookup is assigned to a typed local, so a view whose
 * class does not match its field fails on assignment.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;

public final class RadioButtonWithIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final AvatarPhoto radioIcon;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView textView;

  private RadioButtonWithIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton radioButton, @NonNull AvatarPhoto radioIcon, @NonNull View separator,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.radioIcon = radioIcon;
    this.separator = separator;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioButtonWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the row joins it through addView below when
    // attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.radio_button_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioButtonWithIconBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with id holding the missing view's id.
    int id;
    missingId: {
      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.radioIcon;
      // The lookup's result is cast to AvatarPhoto on assignment, so a view with this id of
      // another class throws ClassCastException instead of reaching the null check.
      AvatarPhoto radioIcon = ViewBindings.findChildViewById(rootView, id);
      if (radioIcon == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new RadioButtonWithIconBinding((ConstraintLayout) rootView, radioButton, radioIcon,
          separator, textView);
    }
    // Example: if radioButton and radioIcon resolve but separator is absent, id holds
    // R.id.separator, textView is never searched, and the message names separator's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
