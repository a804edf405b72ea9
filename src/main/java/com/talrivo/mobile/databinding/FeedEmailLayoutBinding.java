/*
 * Binds the feed_email_layout tree, a LinearLayout with three TextViews for the cc, from and to
 * text. bind looks them up in the order cc, from, to. It builds the holder only when all three
 * exist. The first one missing decides the id in the thrown message.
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

public final class FeedEmailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textCc;

  @NonNull
  public final TextView textFrom;

  @NonNull
  public final TextView textTo;

  private FeedEmailLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView textCc,
      @NonNull TextView textFrom, @NonNull TextView textTo) {
    this.rootView = rootView;
    this.textCc = textCc;
    this.textFrom = textFrom;
    this.textTo = textTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedEmailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedEmailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; with attachToParent true a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.feed_email_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedEmailLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.textCc;
      // Declared as TextView, so a view with this id of another class fails the implicit cast
      // here.
      TextView textCc = ViewBindings.findChildViewById(rootView, id);
      if (textCc == null) {
        break missingId;
      }

      id = R.id.textFrom;
      TextView textFrom = ViewBindings.findChildViewById(rootView, id);
      if (textFrom == null) {
        break missingId;
      }

      id = R.id.textTo;
      TextView textTo = ViewBindings.findChildViewById(rootView, id);
      if (textTo == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException, but only once all three
      // labels were found.
      return new FeedEmailLayoutBinding((LinearLayout) rootView, textCc, textFrom, textTo);
    }
    // Example: if textCc exists but textFrom does not, id is R.id.textFrom when the block is left,
    // so that name is reported even if textTo is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
