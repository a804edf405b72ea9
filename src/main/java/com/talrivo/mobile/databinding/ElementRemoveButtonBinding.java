/*
 * Wraps the element_remove_button layout, whose LinearLayout root holds a single Button exposed as
 * buttonElement. inflate creates the layout and passes its root to bind. bind looks up that one
 * button and throws a NullPointerException naming its ID when the button is absent.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class ElementRemoveButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonElement;

  private ElementRemoveButtonBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonElement) {
    this.rootView = rootView;
    this.buttonElement = buttonElement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementRemoveButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementRemoveButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching happens separately, so the
    // returned root is always the inflated layout itself.
    View root = inflater.inflate(R.layout.element_remove_button, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementRemoveButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_element;
      Button buttonElement = ViewBindings.findChildViewById(rootView, id);
      if (buttonElement == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view passed to bind is not a LinearLayout.
      return new ElementRemoveButtonBinding((LinearLayout) rootView, buttonElement);
    }
    // id can only be button_element here, because it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
