/*
 * Binds the voyager_section tree: two image views and a text view under a ConstraintLayout root.
 * inflate builds the tree from the layout resource, adds it to a parent only on request, and hands
 * it to bind. bind looks up the children in order and throws a NullPointerException naming the
 * first missing ID, so a returned binding always has all three fields set.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class VoyagerSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Two ImageView fields share a type, so they are told apart only by their IDs, imageView and
   * infoView.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView infoView;

  @NonNull
  public final TextView textView;

  private VoyagerSectionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView infoView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.infoView = infoView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoyagerSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoyagerSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root. When attachToParent is true, the parent must
    // be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.voyager_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoyagerSectionBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves it at the child that was not found and the message
    // below can name it.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.infoView;
      ImageView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. Any other root type ends in ClassCastException rather
      // than the missing-view error.
      return new VoyagerSectionBinding((ConstraintLayout) rootView, imageView, infoView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
