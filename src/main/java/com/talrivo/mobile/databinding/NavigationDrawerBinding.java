/*
 * Binds the navigation_drawer layout, whose root is a CustomNavigationView and is also the single
 * exposed view. bind needs no child lookups; it casts the root and stores it in both fields.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Navigation.CustomNavigationView;

public final class NavigationDrawerBinding implements ViewBinding {
  @NonNull
  private final CustomNavigationView rootView;

  @NonNull
  public final CustomNavigationView navigationView;

  private NavigationDrawerBinding(@NonNull CustomNavigationView rootView,
      @NonNull CustomNavigationView navigationView) {
    this.rootView = rootView;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public CustomNavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the drawer layout detached; attachToParent true then adds it to parent, which must
    // be non-null.
    View root = inflater.inflate(R.layout.navigation_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationDrawerBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException with the message rootView, the only failure bind checks for
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // navigationView and rootView are the same object; a root that is not a CustomNavigationView
    // throws ClassCastException.
    CustomNavigationView navigationView = (CustomNavigationView) rootView;

    return new NavigationDrawerBinding((CustomNavigationView) rootView, navigationView);
  }
}
