/*
 * Binds element_spinner_item, whose root is itself the TextView, so no lookup by id takes place
 * and bind only checks for null and casts.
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

public final class ElementSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textRead;

  private ElementSpinnerItemBinding(@NonNull TextView rootView, @NonNull TextView textRead) {
    this.rootView = rootView;
    this.textRead = textRead;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attachToParent adds the view afterwards and then
    // needs parent non-null.
    View root = inflater.inflate(R.layout.element_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementSpinnerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textRead and getRoot() are the same TextView object, so text set through either shows in the
    // one view; a root that is not a TextView throws ClassCastException here.
    TextView textView = (TextView) rootView;

    return new ElementSpinnerItemBinding((TextView) rootView, textView);
  }
}
