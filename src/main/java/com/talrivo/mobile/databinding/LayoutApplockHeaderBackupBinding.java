/*
 * Binds the layout_applock_header_backup layout, a FrameLayout root holding one text view. Inflate
 * creates the tree, optionally adds it to a parent, and passes the root to bind. bind requires the
 * headerBackupText child and throws with its resource name when it is absent.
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

public final class LayoutApplockHeaderBackupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView headerBackupText;

  private LayoutApplockHeaderBackupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView headerBackupText) {
    this.rootView = rootView;
    this.headerBackupText = headerBackupText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutApplockHeaderBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutApplockHeaderBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the FrameLayout root as the return value; attaching happens below only
    // when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_applock_header_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutApplockHeaderBackupBinding bind(@NonNull View rootView) {
    // Reports the ID of the required child if it is missing.
    int id;
    missingId: {
      id = R.id.headerBackupText;
      TextView headerBackupText = ViewBindings.findChildViewById(rootView, id);
      if (headerBackupText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new LayoutApplockHeaderBackupBinding((FrameLayout) rootView, headerBackupText);
    }
    // id still holds R.id.headerBackupText, the only ID checked, so that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
