/*
 * Binds the multiline_list_item layout, a LinearLayout root holding two TextViews for an item's
 * name and address. Instances come only from inflate or bind, and the private constructor just
 * stores references that bind has already checked for null.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class MultilineListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemAddress;

  @NonNull
  public final TextView itemName;

  private MultilineListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView itemAddress,
      @NonNull TextView itemName) {
    this.rootView = rootView;
    this.itemAddress = itemAddress;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultilineListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultilineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout parameters but returned unattached, so
    // root is the item view itself; attaching with a null parent fails in addView.
    View root = inflater.inflate(R.layout.multiline_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultilineListItemBinding bind(@NonNull View rootView) {
    int id;
    // itemAddress is looked up before itemName, so when both are absent the exception names
    // itemAddress.
    missingId: {
      id = R.id.itemAddress;
      TextView itemAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemAddress == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root is cast to LinearLayout, and any other
      // root type throws ClassCastException.
      return new MultilineListItemBinding((LinearLayout) rootView, itemAddress, itemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
