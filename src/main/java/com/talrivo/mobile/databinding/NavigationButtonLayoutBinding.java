/*
 * Binds the navigation_button_layout, a LinearLayout root holding one EntityPhoto. inflate creates
 * the view tree and bind finds the photo by ID, so a returned binding always has entityPhoto set.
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

import com.talrivo.mobile.Elements.EntityPhoto;
import com.talrivo.mobile.R;

public final class NavigationButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EntityPhoto entityPhoto;

  private NavigationButtonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EntityPhoto entityPhoto) {
    this.rootView = rootView;
    this.entityPhoto = entityPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; it is added to parent only when
    // requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.navigation_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, entityPhoto is the only ID the exception can report.
    missingId: {
      id = R.id.entityPhoto;
      EntityPhoto entityPhoto = ViewBindings.findChildViewById(rootView, id);
      if (entityPhoto == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type fails with ClassCastException.
      return new NavigationButtonLayoutBinding((LinearLayout) rootView, entityPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
