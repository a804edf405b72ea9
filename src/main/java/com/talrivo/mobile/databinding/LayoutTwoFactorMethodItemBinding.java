/*
 * Wraps one two-factor method row whose root is a ConstraintLayout, exposing its icon text, radio
 * button and two text lines. Both inflate overloads inflate the layout without attaching it and,
 * only on request, add the root to the parent themselves. They then pass the root to bind. bind
 * finds each child by id in a fixed order and throws a NullPointerException naming the first
 * missing id. The cast in bind also fails if the root is not a ConstraintLayout.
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

import com.talrivo.mobile.R;

public final class LayoutTwoFactorMethodItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fontIcon;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView textPrimary;

  @NonNull
  public final TextView textSecondary;

  private LayoutTwoFactorMethodItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fontIcon, @NonNull RadioButton radioButton, @NonNull TextView textPrimary,
      @NonNull TextView textSecondary) {
    this.rootView = rootView;
    this.fontIcon = fontIcon;
    this.radioButton = radioButton;
    this.textPrimary = textPrimary;
    this.textSecondary = textSecondary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTwoFactorMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTwoFactorMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent. A non-null
    // parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.layout_two_factor_method_item, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTwoFactorMethodItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // A break out of this block leaves id set to the view that was not found. The code after the
    // block turns that id into the error.
    missingId: {
      id = R.id.font_icon;
      TextView fontIcon = ViewBindings.findChildViewById(rootView, id);
      if (fontIcon == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.text_primary;
      TextView textPrimary = ViewBindings.findChildViewById(rootView, id);
      if (textPrimary == null) {
        break missingId;
      }

      id = R.id.text_secondary;
      TextView textSecondary = ViewBindings.findChildViewById(rootView, id);
      if (textSecondary == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout. A different root type throws
      // ClassCastException even when every child is present.
      return new LayoutTwoFactorMethodItemBinding((ConstraintLayout) rootView, fontIcon, radioButton,
          textPrimary, textSecondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
