/*
 * Binds the main drawer layout, whose root DrawerLayout holds a BaseFrameLayout child. The inflate
 * overloads inflate the layout detached, optionally add it to the parent, and then call bind. bind
 * looks up only the BaseFrameLayout by id and throws a NullPointerException naming that id if it
 * is absent. The drawerLayout field and the root are the same DrawerLayout.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.BaseFrameLayout;

public final class MainDrawerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BaseFrameLayout baseFrameLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  private MainDrawerBinding(@NonNull DrawerLayout rootView,
      @NonNull BaseFrameLayout baseFrameLayout, @NonNull DrawerLayout drawerLayout) {
    this.rootView = rootView;
    this.baseFrameLayout = baseFrameLayout;
    this.drawerLayout = drawerLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the DrawerLayout root itself.
    View root = inflater.inflate(R.layout.main_drawer, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDrawerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // baseFrameLayout is the only child looked up, so any exception from this block names its id.
    missingId: {
      id = R.id.baseFrameLayout;
      BaseFrameLayout baseFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseFrameLayout == null) {
        break missingId;
      }

      // drawerLayout is not found by id. It is the root cast to DrawerLayout, so a root of another
      // type throws ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      return new MainDrawerBinding((DrawerLayout) rootView, baseFrameLayout, drawerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
