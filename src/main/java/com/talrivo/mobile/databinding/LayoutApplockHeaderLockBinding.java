/*
 * Binds the layout_applock_header_lock layout: a FrameLayout root with a single required text
 * view, headerLockText. Both inflate overloads route the inflated root through bind, which returns
 * the binding when the text view is found and otherwise throws with its ID.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class LayoutApplockHeaderLockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView headerLockText;

  private LayoutApplockHeaderLockBinding(@NonNull FrameLayout rootView,
      @NonNull TextView headerLockText) {
    this.rootView = rootView;
    this.headerLockText = headerLockText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutApplockHeaderLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated view detached, with no parent to size its layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutApplockHeaderLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the FrameLayout itself, so bind sees the layout root whether or
    // not it is then added to parent.
    View root = inflater.inflate(R.layout.layout_applock_header_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutApplockHeaderLockBinding bind(@NonNull View rootView) {
    // Reports the ID of the required child if it is missing.
    int id;
    missingId: {
      id = R.id.headerLockText;
      TextView headerLockText = ViewBindings.findChildViewById(rootView, id);
      if (headerLockText == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; other root types fail at this cast.
      return new LayoutApplockHeaderLockBinding((FrameLayout) rootView, headerLockText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
