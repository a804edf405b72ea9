/*
 * Binds the products screen. Its FrameLayout root holds a content LinearLayout and two included
 * app-item layouts, each wrapped in its own AppItemViewBinding. inflate builds the view tree and
 * hands the root to bind. bind resolves contentView and then the two includes in order, returning
 * the instance or throwing with the first missing id. The same root view backs both the private
 * rootLayout, used by getRoot, and the public rootView.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class ActivityMoreAboutProductsBinding implements ViewBinding {
  /**
   * This private field, rather than the public rootView, is what getRoot returns; bind sets both
   * to the same view.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final LinearLayout contentView;

  /**
   * Both items share the AppItemViewBinding type, so each include gets its own instance bound to
   * its own view.
   */
  @NonNull
  public final AppItemViewBinding goAheadItem;

  @NonNull
  public final AppItemViewBinding pipelinerCrmItem;

  @NonNull
  public final FrameLayout rootView;

  private ActivityMoreAboutProductsBinding(@NonNull FrameLayout rootLayout,
      @NonNull LinearLayout contentView, @NonNull AppItemViewBinding goAheadItem,
      @NonNull AppItemViewBinding pipelinerCrmItem, @NonNull FrameLayout rootView) {
    this.rootLayout = rootLayout;
    this.contentView = contentView;
    this.goAheadItem = goAheadItem;
    this.pipelinerCrmItem = pipelinerCrmItem;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMoreAboutProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreAboutProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens by hand below, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_more_about_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreAboutProductsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.goAheadItem;
      // Each include is first found as a plain View and then wrapped. If goAheadItem is missing,
      // pipelinerCrmItem is never checked.
      View goAheadItem = ViewBindings.findChildViewById(rootView, id);
      if (goAheadItem == null) {
        break missingId;
      }
      // Wrapped right after its null check, so a failure inside AppItemViewBinding.bind surfaces
      // before the second item is looked up.
      AppItemViewBinding binding_goAheadItem = AppItemViewBinding.bind(goAheadItem);

      id = R.id.pipelinerCrmItem;
      View pipelinerCrmItem = ViewBindings.findChildViewById(rootView, id);
      if (pipelinerCrmItem == null) {
        break missingId;
      }
      AppItemViewBinding binding_pipelinerCrmItem = AppItemViewBinding.bind(pipelinerCrmItem);

      // Taken by cast from the root rather than by lookup, so a root that is not a FrameLayout
      // throws ClassCastException here.
      FrameLayout rootView1 = (FrameLayout) rootView;

      // The root goes in twice: the first argument fills rootLayout, and rootView1 fills the
      // public rootView.
      return new ActivityMoreAboutProductsBinding((FrameLayout) rootView, contentView,
          binding_goAheadItem, binding_pipelinerCrmItem, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
