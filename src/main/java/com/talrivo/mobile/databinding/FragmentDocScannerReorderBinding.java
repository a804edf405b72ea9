/*
 * Holds the two children of the fragment_doc_scanner_reorder layout, a HandyGridView and a
 * ProgressBar, under a FrameLayout root. Both inflate overloads hand the inflated root to bind,
 * which looks up the grid first and then the progress bar and throws if either id cannot be found.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.handygridview.HandyGridView;
import com.talrivo.mobile.R;

public final class FragmentDocScannerReorderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HandyGridView gridLayout;

  @NonNull
  public final ProgressBar progressBarReorder;

  private FragmentDocScannerReorderBinding(@NonNull FrameLayout rootView,
      @NonNull HandyGridView gridLayout, @NonNull ProgressBar progressBarReorder) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
    this.progressBarReorder = progressBarReorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocScannerReorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocScannerReorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the FrameLayout root itself; addView attaches it
    // only when requested.
    View root = inflater.inflate(R.layout.fragment_doc_scanner_reorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocScannerReorderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search, so when the grid is missing the exception names
      // R.id.gridLayout and the progress bar is not checked.
      id = R.id.gridLayout;
      HandyGridView gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.progressBarReorder;
      ProgressBar progressBarReorder = ViewBindings.findChildViewById(rootView, id);
      if (progressBarReorder == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout; any other root type fails with
      // ClassCastException.
      return new FragmentDocScannerReorderBinding((FrameLayout) rootView, gridLayout,
          progressBarReorder);
    }
    // The resource name of the first missing id is put into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
