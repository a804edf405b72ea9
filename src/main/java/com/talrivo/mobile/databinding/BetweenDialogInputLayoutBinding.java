/*
 * Binds between_dialog_input_layout, a ConstraintLayout with a from pair and a to pair of inputs,
 * to typed final fields. Each pair is a TextInputEditText and a TextInputLayoutEx. bind resolves
 * the four views by id in the order fromText, fromTextInputLayout, toText, toTextInputLayout, and
 * throws with the first missing id. Otherwise the private constructor stores all four, and callers
 * reach them directly after either inflate overload.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.TextInputLayoutEx;

public final class BetweenDialogInputLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText fromText;

  @NonNull
  public final TextInputLayoutEx fromTextInputLayout;

  @NonNull
  public final TextInputEditText toText;

  @NonNull
  public final TextInputLayoutEx toTextInputLayout;

  private BetweenDialogInputLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText fromText, @NonNull TextInputLayoutEx fromTextInputLayout,
      @NonNull TextInputEditText toText, @NonNull TextInputLayoutEx toTextInputLayout) {
    this.rootView = rootView;
    this.fromText = fromText;
    this.fromTextInputLayout = fromTextInputLayout;
    this.toText = toText;
    this.toTextInputLayout = toTextInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BetweenDialogInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BetweenDialogInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only resolves layout params. The manual addView that follows needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.between_dialog_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BetweenDialogInputLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.fromText;
      // findChildViewById searches every descendant of the root, so views nested at any depth are
      // found. fromText is checked before fromTextInputLayout, so if both were absent the error
      // names fromText.
      TextInputEditText fromText = ViewBindings.findChildViewById(rootView, id);
      if (fromText == null) {
        break missingId;
      }

      id = R.id.fromTextInputLayout;
      // TextInputLayoutEx is a custom class, so the lookup result is cast to it here. A plain
      // TextInputLayout under this id would throw ClassCastException rather than take the
      // missing-id path.
      TextInputLayoutEx fromTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromTextInputLayout == null) {
        break missingId;
      }

      id = R.id.toText;
      TextInputEditText toText = ViewBindings.findChildViewById(rootView, id);
      if (toText == null) {
        break missingId;
      }

      id = R.id.toTextInputLayout;
      TextInputLayoutEx toTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (toTextInputLayout == null) {
        break missingId;
      }

      // Built only after all four lookups succeed. The root must be a ConstraintLayout for this
      // cast to pass.
      return new BetweenDialogInputLayoutBinding((ConstraintLayout) rootView, fromText,
          fromTextInputLayout, toText, toTextInputLayout);
    }
    // Example: if the to pair were absent, toText is checked first, so id is R.id.toText and the
    // message ends with a name of the form package:id/toText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
