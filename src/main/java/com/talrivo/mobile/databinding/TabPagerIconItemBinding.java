/*
 * Binds tab_pager_icon_item, whose ConstraintLayout root holds two ImageViews and a TextView. The
 * inflate overloads create the layout, optionally attach it, and call bind. bind looks up
 * filterStatusIcon, icon and text in that order and throws on the first one missing.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class TabPagerIconItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView filterStatusIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private TabPagerIconItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView filterStatusIcon, @NonNull ImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.filterStatusIcon = filterStatusIcon;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params from it. The no-parent overload sends
    // null and false, which gives a detached view with no parent-derived params.
    View root = inflater.inflate(R.layout.tab_pager_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerIconItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filterStatusIcon;
      ImageView filterStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterStatusIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Binding a view of another type
      // that still holds all three ids throws ClassCastException here.
      return new TabPagerIconItemBinding((ConstraintLayout) rootView, filterStatusIcon, icon, text);
    }
    // If filterStatusIcon and icon are found but text is not, id still equals R.id.text, so the
    // message names text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
