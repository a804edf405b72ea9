/*
 * Binds the decorated_toolbar_binding layout: a root LinearLayout, also exposed as
 * decoratedToolbarBinding, that contains an included toolbar layout wrapped in a ToolbarBinding.
 * inflate creates the tree and calls bind. bind finds the toolbar child and binds it, or throws a
 * NullPointerException with the toolbar's resource name if it is absent.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class DecoratedToolbarBindingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout decoratedToolbarBinding;

  @NonNull
  public final ToolbarBinding toolbar;

  private DecoratedToolbarBindingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout decoratedToolbarBinding, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.decoratedToolbarBinding = decoratedToolbarBinding;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DecoratedToolbarBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecoratedToolbarBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.decorated_toolbar_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecoratedToolbarBindingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Taken from the root itself before any lookup, so this cast is the first point of failure:
      // a root that is not a LinearLayout throws ClassCastException before the toolbar is checked.
      LinearLayout decoratedToolbarBinding = (LinearLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind checks the toolbar's own children and can throw by itself.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new DecoratedToolbarBindingBinding((LinearLayout) rootView, decoratedToolbarBinding,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
