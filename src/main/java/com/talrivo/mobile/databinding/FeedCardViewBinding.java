/*
 * Wraps the feed_card_view layout, whose root is a FeedCardView and which exposes no children;
 * bind only checks for null and casts the root.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Feed.FeedCardView;

public final class FeedCardViewBinding implements ViewBinding {
  @NonNull
  private final FeedCardView rootView;

  private FeedCardViewBinding(@NonNull FeedCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FeedCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the parent only provides layout params; attaching below happens only
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.feed_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCardViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FeedCardView throws ClassCastException.
    return new FeedCardViewBinding((FeedCardView) rootView);
  }
}
