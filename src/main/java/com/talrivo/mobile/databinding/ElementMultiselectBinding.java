/*
 * Maps the element_multiselect layout onto two typed fields, a MultiSelectionSpinnerDialog view
 * and a TextView, both under a LinearLayout root. inflate creates the views and passes them to
 * bind. bind finds each child by ID beneath the root and throws a NullPointerException naming the
 * first ID not found. Because the constructor is private and bind checks every field, holders of
 * an instance can use the fields without null checks.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.Dialogs.MultiSelectionSpinnerDialog;
import com.talrivo.mobile.R;

public final class ElementMultiselectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiSelectionSpinnerDialog elementMultiselectSpinner;

  @NonNull
  public final TextView textItemsRead;

  private ElementMultiselectBinding(@NonNull LinearLayout rootView,
      @NonNull MultiSelectionSpinnerDialog elementMultiselectSpinner,
      @NonNull TextView textItemsRead) {
    this.rootView = rootView;
    this.elementMultiselectSpinner = elementMultiselectSpinner;
    this.textItemsRead = textItemsRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementMultiselectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementMultiselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by hand afterwards. A null
    // parent with attachToParent true therefore throws at addView.
    View root = inflater.inflate(R.layout.element_multiselect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementMultiselectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.element_multiselect_spinner;
      MultiSelectionSpinnerDialog elementMultiselectSpinner = ViewBindings.findChildViewById(rootView, id);
      if (elementMultiselectSpinner == null) {
        break missingId;
      }

      id = R.id.text_items_read;
      TextView textItemsRead = ViewBindings.findChildViewById(rootView, id);
      if (textItemsRead == null) {
        break missingId;
      }

      return new ElementMultiselectBinding((LinearLayout) rootView, elementMultiselectSpinner,
          textItemsRead);
    }
    // Reached only through a break, when id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
