/*
 * Binds a layout that consists of a single Button, exposed both through getRoot and as
 * buttonElement. There are no child lookups, so bind only checks its argument for null and casts
 * it.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.R;

public final class ElementListButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  /**
   * This is the same object as rootView, because the button is the whole layout.
   */
  @NonNull
  public final Button buttonElement;

  private ElementListButtonBinding(@NonNull Button rootView, @NonNull Button buttonElement) {
    this.rootView = rootView;
    this.buttonElement = buttonElement;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementListButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementListButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_list_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementListButtonBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so a null argument is stopped here before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a Button.
    Button buttonElement = (Button) rootView;

    return new ElementListButtonBinding((Button) rootView, buttonElement);
  }
}
