/*
 * Binds the element_group_light layout. bind casts the root to ConstraintLayout and requires a
 * single Space child with id space2. getRoot and rootGroupLayout return the same root instance.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class ElementGroupLightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootGroupLayout;

  @NonNull
  public final Space space2;

  private ElementGroupLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootGroupLayout, @NonNull Space space2) {
    this.rootView = rootView;
    this.rootGroupLayout = rootGroupLayout;
    this.space2 = space2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementGroupLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementGroupLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.element_group_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementGroupLightBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // before space2 is searched for.
      ConstraintLayout rootGroupLayout = (ConstraintLayout) rootView;

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      return new ElementGroupLightBinding((ConstraintLayout) rootView, rootGroupLayout, space2);
    }
    // space2 is the only id that can reach this point, so the message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
