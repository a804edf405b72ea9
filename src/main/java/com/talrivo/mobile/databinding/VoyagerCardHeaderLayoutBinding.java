/*
 * Binds voyager_card_header_layout: a CardBackgroundView root carrying an image, a LinearLayout,
 * and title and subtitle texts. inflate produces the tree and passes it to bind. bind resolves
 * imageView, linearLayout, subtitle and title in that order and throws a NullPointerException
 * naming the first missing id, so callers get either every view or an exception.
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

import com.talrivo.mobile.Fragments.Voyager.View.CardBackgroundView;
import com.talrivo.mobile.R;

public final class VoyagerCardHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final CardBackgroundView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private VoyagerCardHeaderLayoutBinding(@NonNull CardBackgroundView rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout linearLayout,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CardBackgroundView getRoot() {
    return rootView;
  }

  @NonNull
  public static VoyagerCardHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach set to false lets the root's layout attributes resolve against
   * parent. The explicit addView then attaches the root only when attachToParent asks for it.
   */
  @NonNull
  public static VoyagerCardHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voyager_card_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoyagerCardHeaderLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // subtitle is looked up before title, so when both are absent the error names subtitle.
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

      // A root that is not a CardBackgroundView passes all four lookups and then fails this cast
      // with ClassCastException.
      return new VoyagerCardHeaderLayoutBinding((CardBackgroundView) rootView, imageView,
          linearLayout, subtitle, title);
    }
    // The message is the fixed prefix followed by the qualified resource name. For example, it
    // ends in id/title when only title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
