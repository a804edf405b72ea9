/*
 * Binds tab_pager_text_icon_item, a layout with a LinearLayout root containing filterStatusIcon,
 * icon and text. Creation runs through inflate, which may attach the root to a parent, and then
 * through bind, which resolves the three children and fails fast on the first absent one.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class TabPagerTextIconItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView filterStatusIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private TabPagerTextIconItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView filterStatusIcon, @NonNull ImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.filterStatusIcon = filterStatusIcon;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerTextIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerTextIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching afterwards, rather than passing true, keeps the returned view equal to the
    // inflated root, so bind receives that root and not the parent.
    View root = inflater.inflate(R.layout.tab_pager_text_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerTextIconItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filterStatusIcon;
      // Each lookup is required: a null result breaks out of the block at once, so later ids are
      // not looked up.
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

      // Casting fails with ClassCastException if rootView is any other type, even when all three
      // ids were found beneath it.
      return new TabPagerTextIconItemBinding((LinearLayout) rootView, filterStatusIcon, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
