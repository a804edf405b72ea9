/*
 * Binds element_switcher, a LinearLayout root holding a Switch under element_switch and a
 * separator line under switch_separator_line. Both inflate overloads create the view, attach it
 * only on request and pass it to bind. bind returns a full binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class ElementSwitcherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch elementSwitch;

  @NonNull
  public final View switchSeparatorLine;

  private ElementSwitcherBinding(@NonNull LinearLayout rootView, @NonNull Switch elementSwitch,
      @NonNull View switchSeparatorLine) {
    this.rootView = rootView;
    this.elementSwitch = elementSwitch;
    this.switchSeparatorLine = switchSeparatorLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent informs layout params only; with attachToParent true the root is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.element_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementSwitcherBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.element_switch;
      // The assignment enforces the Switch type: a view of another class under element_switch
      // throws ClassCastException rather than reaching the break.
      Switch elementSwitch = ViewBindings.findChildViewById(rootView, id);
      if (elementSwitch == null) {
        break missingId;
      }

      id = R.id.switch_separator_line;
      View switchSeparatorLine = ViewBindings.findChildViewById(rootView, id);
      if (switchSeparatorLine == null) {
        break missingId;
      }

      return new ElementSwitcherBinding((LinearLayout) rootView, elementSwitch, switchSeparatorLine);
    }
    // id holds the failing lookup, e.g. switch_separator_line when only the separator is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
