/*
 * Binds the element_input_text layout, whose root is itself an AutoCompleteTextView with no child
 * views to look up. bind casts the root, and inputText and getRoot return that same view.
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

public final class ElementInputTextBinding implements ViewBinding {
  @NonNull
  private final AutoCompleteTextView rootView;

  @NonNull
  public final AutoCompleteTextView inputText;

  private ElementInputTextBinding(@NonNull AutoCompleteTextView rootView,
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
  public static ElementInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root that the caller must add to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the addView below attaches the root; the inflater is always told not to.
    View root = inflater.inflate(R.layout.element_input_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementInputTextBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass both casts, because casting null succeeds, and
    // would produce a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // inputText is the root itself, not a child, so there is nothing that can be reported as a
    // missing id.
    AutoCompleteTextView inputText = (AutoCompleteTextView) rootView;

    return new ElementInputTextBinding((AutoCompleteTextView) rootView, inputText);
  }
}
