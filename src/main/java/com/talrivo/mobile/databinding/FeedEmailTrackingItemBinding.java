/*
 * Binds the feed_email_tracking_item tree: a link button, title and subtitle labels, and a
 * FeedEmailTrackingView, all under a LinearLayout. bind checks link, subtitle, title and then
 * trackView, and stops at the first missing one to report its id. Only with all four found does it
 * cast the root and build the holder.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Feed.FeedEmailTrackingView;

public final class FeedEmailTrackingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button link;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final FeedEmailTrackingView trackView;

  private FeedEmailTrackingItemBinding(@NonNull LinearLayout rootView, @NonNull Button link,
      @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull FeedEmailTrackingView trackView) {
    this.rootView = rootView;
    this.link = link;
    this.subtitle = subtitle;
    this.title = title;
    this.trackView = trackView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedEmailTrackingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedEmailTrackingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent gives layout params only; attaching is done by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.feed_email_tracking_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedEmailTrackingItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.link;
      Button link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trackView;
      // Assigning the generic result to FeedEmailTrackingView casts it, so a different class with
      // this id throws ClassCastException rather than being reported as missing.
      FeedEmailTrackingView trackView = ViewBindings.findChildViewById(rootView, id);
      if (trackView == null) {
        break missingId;
      }

      // The root cast follows the lookups, so missing children are reported first.
      return new FeedEmailTrackingItemBinding((LinearLayout) rootView, link, subtitle, title,
          trackView);
    }
    // Example: link, subtitle and title are found but trackView is absent; id is R.id.trackView,
    // and getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
