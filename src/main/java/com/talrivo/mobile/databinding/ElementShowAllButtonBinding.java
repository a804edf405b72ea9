/*
 * Binds the element_show_all_button layout, a LinearLayout root holding a single Button found
 * under button_element. Both inflate overloads end in bind, which either returns a binding with
 * the button set or throws a NullPointerException naming the missing id.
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

public final class ElementShowAllButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonElement;

  private ElementShowAllButtonBinding(@NonNull LinearLayout rootView,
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
  public static ElementShowAllButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementShowAllButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below and only when attachToParent is
    // true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.element_show_all_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementShowAllButtonBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.button_element;
      Button buttonElement = ViewBindings.findChildViewById(rootView, id);
      if (buttonElement == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the button is found, so a missing button is
      // reported before a wrong root type would be.
      return new ElementShowAllButtonBinding((LinearLayout) rootView, buttonElement);
    }
    // Reached only via break, with id still equal to button_element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
