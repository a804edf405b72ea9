/*
 * Binds bottom_menu, a ConstraintLayout with a background view, four BottomMenuButton children and
 * one ImageButton, to typed final fields. Both inflate overloads end in bind, which resolves the
 * six children in a fixed order and throws on the first absent id. The four menu buttons are held
 * as direct references to the custom view class, not as nested bindings.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.BottomMenu.BottomMenuButton;

public final class BottomMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind only requires that some view under the root carries this id.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final BottomMenuButton createButton;

  @NonNull
  public final BottomMenuButton favoritesButton;

  @NonNull
  public final BottomMenuButton menuButton;

  @NonNull
  public final BottomMenuButton searchButton;

  /**
   * Typed as ImageButton rather than BottomMenuButton. The lookup in bind casts to this type, so
   * the field and the layout widget must stay in step.
   */
  @NonNull
  public final ImageButton voyagerButton;

  private BottomMenuBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundView,
      @NonNull BottomMenuButton createButton, @NonNull BottomMenuButton favoritesButton,
      @NonNull BottomMenuButton menuButton, @NonNull BottomMenuButton searchButton,
      @NonNull ImageButton voyagerButton) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.createButton = createButton;
    this.favoritesButton = favoritesButton;
    this.menuButton = menuButton;
    this.searchButton = searchButton;
    this.voyagerButton = voyagerButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.createButton;
      // The lookup result is cast to BottomMenuButton at this assignment, so a view of another
      // class under this id throws ClassCastException instead of reaching the missing-id path.
      BottomMenuButton createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.favoritesButton;
      BottomMenuButton favoritesButton = ViewBindings.findChildViewById(rootView, id);
      if (favoritesButton == null) {
        break missingId;
      }

      id = R.id.menuButton;
      BottomMenuButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      BottomMenuButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.voyagerButton;
      ImageButton voyagerButton = ViewBindings.findChildViewById(rootView, id);
      if (voyagerButton == null) {
        break missingId;
      }

      // Reached only when all six children were found. The root cast requires a ConstraintLayout
      // root.
      return new BottomMenuBinding((ConstraintLayout) rootView, backgroundView, createButton,
          favoritesButton, menuButton, searchButton, voyagerButton);
    }
    // Example: with searchButton and voyagerButton both absent, searchButton is checked first, so
    // the message ends with a name of the form package:id/searchButton and voyagerButton is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
