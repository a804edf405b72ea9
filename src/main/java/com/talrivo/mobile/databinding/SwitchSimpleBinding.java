/*
 * Wraps an inflated switch_simple layout whose root is a LinearLayout, exposing that root twice,
 * as getRoot() and as mainSwitchLayout, along with the Switch found beneath it. Both inflate
 * overloads lead into bind, which does the lookup and throws if the switch is absent.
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

public final class SwitchSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainSwitchLayout;

  @NonNull
  public final Switch switchSimple;

  private SwitchSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainSwitchLayout, @NonNull Switch switchSimple) {
    this.rootView = rootView;
    this.mainSwitchLayout = mainSwitchLayout;
    this.switchSimple = switchSimple;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply only layout params, and attaching
    // happens separately below. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.switch_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchSimpleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken by casting the view itself rather than by id, because findChildViewById
      // only searches beneath the root; any non-LinearLayout root throws ClassCastException here.
      LinearLayout mainSwitchLayout = (LinearLayout) rootView;

      id = R.id.switchSimple;
      Switch switchSimple = ViewBindings.findChildViewById(rootView, id);
      if (switchSimple == null) {
        break missingId;
      }

      return new SwitchSimpleBinding((LinearLayout) rootView, mainSwitchLayout, switchSimple);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
