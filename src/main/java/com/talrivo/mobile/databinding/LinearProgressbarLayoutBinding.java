/*
 * Binds a progress-bar layout whose root FrameLayout also acts as the progress bar's container.
 * The inflate overloads inflate the layout detached, optionally add it to the parent, and then
 * call bind. bind looks up only the progress bar by id and throws a NullPointerException naming
 * that id if it is missing. The container field and the root field end up pointing at the same
 * FrameLayout.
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

import com.talrivo.mobile.R;

public final class LinearProgressbarLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar mainProgressBar;

  @NonNull
  public final FrameLayout mainProgressBarContainer;

  private LinearProgressbarLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar mainProgressBar, @NonNull FrameLayout mainProgressBarContainer) {
    this.rootView = rootView;
    this.mainProgressBar = mainProgressBar;
    this.mainProgressBarContainer = mainProgressBarContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearProgressbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearProgressbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the FrameLayout root itself rather than the parent.
    View root = inflater.inflate(R.layout.linear_progressbar_layout, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearProgressbarLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The progress bar is the only view looked up by id, so a break here always reports the
    // progress bar's id.
    missingId: {
      id = R.id.mainProgressBar;
      ProgressBar mainProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mainProgressBar == null) {
        break missingId;
      }

      // The container is not searched for. It is the root cast to FrameLayout, so a root of any
      // other type throws ClassCastException.
      FrameLayout mainProgressBarContainer = (FrameLayout) rootView;

      // The root and the container are the same object, so changing the visibility or layout of
      // one affects the other.
      return new LinearProgressbarLayoutBinding((FrameLayout) rootView, mainProgressBar,
          mainProgressBarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
