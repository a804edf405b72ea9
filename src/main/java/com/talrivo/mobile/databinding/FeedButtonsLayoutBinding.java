/*
 * Binds the feed_buttons_layout tree: three FeedImageButton children and a divider under a
 * ConstraintLayout. bind resolves button1, button2, button3 and divider in that order and stops at
 * the first missing one. It turns that view's id into the exception message. The holder is built
 * only when all four are found.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Feed.FeedImageButton;

public final class FeedButtonsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FeedImageButton button1;

  @NonNull
  public final FeedImageButton button2;

  @NonNull
  public final FeedImageButton button3;

  /**
   * Plain View, so the divider's concrete widget type is not constrained.
   */
  @NonNull
  public final View divider;

  private FeedButtonsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FeedImageButton button1, @NonNull FeedImageButton button2,
      @NonNull FeedImageButton button3, @NonNull View divider) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.feed_buttons_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedButtonsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.button1;
      // The lookup is generic, so assigning to FeedImageButton casts; a view with this id of
      // another class throws ClassCastException here instead of being reported as missing.
      FeedImageButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      FeedImageButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      FeedImageButton button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed.
      return new FeedButtonsLayoutBinding((ConstraintLayout) rootView, button1, button2, button3,
          divider);
    }
    // Example: with button1 and button2 present but button3 absent, the block exits with id equal
    // to R.id.button3, and divider is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
