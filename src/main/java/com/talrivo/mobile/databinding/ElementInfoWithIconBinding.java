/*
 * Binds the element_info_with_icon layout. bind requires three children under a ConstraintLayout
 * root: one ElementHeader and two TextViews, looked up in that order. inflate builds the tree and
 * hands the root to bind. Each field is final and set once in the private constructor, so a
 * binding always holds all three children or is never created.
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

import com.talrivo.mobile.Elements.ElementHeader;
import com.talrivo.mobile.R;

public final class ElementInfoWithIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ElementHeader elementHeader;

  @NonNull
  public final TextView generalInfoLine1;

  @NonNull
  public final TextView generalInfoLine2;

  private ElementInfoWithIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ElementHeader elementHeader, @NonNull TextView generalInfoLine1,
      @NonNull TextView generalInfoLine2) {
    this.rootView = rootView;
    this.elementHeader = elementHeader;
    this.generalInfoLine1 = generalInfoLine1;
    this.generalInfoLine2 = generalInfoLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementInfoWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementInfoWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below is the only way the root gets
    // attached.
    View root = inflater.inflate(R.layout.element_info_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementInfoWithIconBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.elementHeader;
      // findChildViewById is generic, so the result is assigned straight to ElementHeader. A view
      // with this id that is not an ElementHeader would fail with ClassCastException at this
      // assignment, not with the missing-view error.
      ElementHeader elementHeader = ViewBindings.findChildViewById(rootView, id);
      if (elementHeader == null) {
        break missingId;
      }

      id = R.id.general_info_line_1;
      TextView generalInfoLine1 = ViewBindings.findChildViewById(rootView, id);
      if (generalInfoLine1 == null) {
        break missingId;
      }

      id = R.id.general_info_line_2;
      TextView generalInfoLine2 = ViewBindings.findChildViewById(rootView, id);
      if (generalInfoLine2 == null) {
        break missingId;
      }

      // The root cast happens last, so it is checked only after all three children are present.
      return new ElementInfoWithIconBinding((ConstraintLayout) rootView, elementHeader,
          generalInfoLine1, generalInfoLine2);
    }
    // If general_info_line_1 is found but general_info_line_2 is not, id holds
    // general_info_line_2, and the exception message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
