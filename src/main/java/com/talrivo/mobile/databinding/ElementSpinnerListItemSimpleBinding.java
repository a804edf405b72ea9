/*
 * Binds element_spinner_list_item_simple, a layout made of one TextView that serves as both root
 * and textRead, so bind performs no id lookup.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.R;

public final class ElementSpinnerListItemSimpleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textRead;

  private ElementSpinnerListItemSimpleBinding(@NonNull TextView rootView,
      @NonNull TextView textRead) {
    this.rootView = rootView;
    this.textRead = textRead;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementSpinnerListItemSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementSpinnerListItemSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the attachToParent check below; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.element_spinner_list_item_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementSpinnerListItemSimpleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Without this check a null root would cast without error and yield a binding whose fields
      // are null.
      throw new NullPointerException("rootView");
    }

    // The same cast object fills both constructor arguments, so textRead is the root itself; a
    // non-TextView root throws ClassCastException.
    TextView textView = (TextView) rootView;

    return new ElementSpinnerListItemSimpleBinding((TextView) rootView, textView);
  }
}
