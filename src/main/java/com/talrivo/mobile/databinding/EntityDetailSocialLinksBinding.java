/*
 * Wraps a FrameLayout that holds one RecyclerView, named horizontalScrollView, used for social
 * links. Callers inflate the layout or pass an existing root to bind. bind finds the RecyclerView
 * among the root's children and casts the root to FrameLayout.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class EntityDetailSocialLinksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView horizontalScrollView;

  private EntityDetailSocialLinksBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView horizontalScrollView) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntityDetailSocialLinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntityDetailSocialLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater produce fitting layout params. Attaching is left to the
    // explicit addView below, so bind gets the FrameLayout root.
    View root = inflater.inflate(R.layout.entity_detail_social_links, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntityDetailSocialLinksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child, so id can only ever name this view in the error message.
      id = R.id.horizontalScrollView;
      RecyclerView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new EntityDetailSocialLinksBinding((FrameLayout) rootView, horizontalScrollView);
    }
    // Resolves the failed ID to its full resource name, so the exception identifies the layout
    // entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
