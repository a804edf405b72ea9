/*
 * Gives typed, non-null access to a radio row layout: a FrameLayout root holding a radio button,
 * its label, a divider and a LinearLayout. The inflate overloads inflate the layout and hand it to
 * bind, and callers can also call bind on a view they already have. bind looks up the four
 * children by id in order, then builds the holder or throws, naming the first id it could not
 * find.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class ElementRadioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView radioLabel;

  private ElementRadioBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull LinearLayout linearLayout, @NonNull RadioButton radioButton,
      @NonNull TextView radioLabel) {
    this.rootView = rootView;
    this.divider = divider;
    this.linearLayout = linearLayout;
    this.radioButton = radioButton;
    this.radioLabel = radioLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the FrameLayout row, not parent; attachment is
    // done separately below.
    View root = inflater.inflate(R.layout.element_radio, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementRadioBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it holding the absent view's id; the checks
    // run in this order, so with both divider and label absent, only divider is named.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.radioLabel;
      TextView radioLabel = ViewBindings.findChildViewById(rootView, id);
      if (radioLabel == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the layout root to be a
      // FrameLayout.
      return new ElementRadioBinding((FrameLayout) rootView, divider, linearLayout, radioButton,
          radioLabel);
    }
    // Turns the numeric id into its resource name, so a missing label gives a message ending in
    // id/radioLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
