/*
 * Binds element_switch, a LinearLayout root with a Switch and two divider views. bind resolves
 * switch_bottom_divider, switch_element and switch_top_divider in that order. The first id not
 * found ends the search and throws a NullPointerException naming it, so a returned binding always
 * has all three.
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

public final class ElementSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View switchBottomDivider;

  @NonNull
  public final Switch switchElement;

  @NonNull
  public final View switchTopDivider;

  private ElementSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull View switchBottomDivider, @NonNull Switch switchElement,
      @NonNull View switchTopDivider) {
    this.rootView = rootView;
    this.switchBottomDivider = switchBottomDivider;
    this.switchElement = switchElement;
    this.switchTopDivider = switchTopDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; the root is added to parent only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.element_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementSwitchBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.switch_bottom_divider;
      // The dividers are plain View lookups, so a view of any type under these ids is accepted;
      // only switch_element must be a Switch.
      View switchBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (switchBottomDivider == null) {
        break missingId;
      }

      id = R.id.switch_element;
      Switch switchElement = ViewBindings.findChildViewById(rootView, id);
      if (switchElement == null) {
        break missingId;
      }

      id = R.id.switch_top_divider;
      View switchTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (switchTopDivider == null) {
        break missingId;
      }

      return new ElementSwitchBinding((LinearLayout) rootView, switchBottomDivider, switchElement,
          switchTopDivider);
    }
    // Reached only by break; with switch_element and switch_top_divider both missing, id still
    // holds switch_element, so that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
