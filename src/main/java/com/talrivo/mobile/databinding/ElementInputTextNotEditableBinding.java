/*
 * Binds the element_input_text_not_editable layout, whose single root view is an
 * AutoCompleteTextView. No child lookup takes place: bind casts that root, and inputText and
 * getRoot are the same object.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.R;

public final class ElementInputTextNotEditableBinding implements ViewBinding {
  @NonNull
  private final AutoCompleteTextView rootView;

  @NonNull
  public final AutoCompleteTextView inputText;

  private ElementInputTextNotEditableBinding(@NonNull AutoCompleteTextView rootView,
      @NonNull AutoCompleteTextView inputText) {
    this.rootView = rootView;
    this.inputText = inputText;
  }

  @Override
  @NonNull
  public AutoCompleteTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementInputTextNotEditableBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated view unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementInputTextNotEditableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done only by the addView below, never by the inflater.
    View root = inflater.inflate(R.layout.element_input_text_not_editable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementInputTextNotEditableBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so this explicit check is the only thing that stops a null root from
    // yielding a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails with ClassCastException here. There is no missing-id
    // path, because no id is looked up.
    AutoCompleteTextView inputText = (AutoCompleteTextView) rootView;

    return new ElementInputTextNotEditableBinding((AutoCompleteTextView) rootView, inputText);
  }
}
