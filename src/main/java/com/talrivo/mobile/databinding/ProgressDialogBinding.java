/*
 * Gives typed access to the progress dialog layout's progress bar and title, held under a
 * LinearLayout root. The inflate overloads build the tree and defer to bind. bind looks up both
 * children in order and throws a NullPointerException naming the first absent one rather than
 * return a binding with a null field.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressTitle;

  private ProgressDialogBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView progressTitle) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressTitle = progressTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it below, and only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with id holding the missing view's id.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressTitle;
      TextView progressTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the inflated root is a LinearLayout.
      return new ProgressDialogBinding((LinearLayout) rootView, progressBar, progressTitle);
    }
    // Reached only through a break. For example, if progressBar is found but progressTitle is not,
    // id is left at R.id.progressTitle and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
