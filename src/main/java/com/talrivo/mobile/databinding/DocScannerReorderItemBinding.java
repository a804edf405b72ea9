/*
 * Inflates or wraps the doc_scanner_reorder_item layout and exposes two children, the TextView nr
 * and the ImageView page, as public final fields. Each inflate overload hands the new root to
 * bind. bind looks up each id under that root in a fixed order. It either builds the binding or
 * throws, naming the first id it could not find.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class DocScannerReorderItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView nr;

  @NonNull
  public final ImageView page;

  private DocScannerReorderItemBinding(@NonNull FrameLayout rootView, @NonNull TextView nr,
      @NonNull ImageView page) {
    this.rootView = rootView;
    this.nr = nr;
    this.page = page;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocScannerReorderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocScannerReorderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here. When attachToParent is true the view is added on
    // the next line, so parent must then be non-null.
    View root = inflater.inflate(R.layout.doc_scanner_reorder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocScannerReorderItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.nr;
      TextView nr = ViewBindings.findChildViewById(rootView, id);
      if (nr == null) {
        break missingId;
      }

      id = R.id.page;
      ImageView page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the bound root is not a FrameLayout, even when both
      // children were found.
      return new DocScannerReorderItemBinding((FrameLayout) rootView, nr, page);
    }
    // id still holds the last id tried. So if nr and page are both absent, the message names only
    // nr, because nr is checked first and the break stops the search there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
