/*
 * Binds the voyager_segmented_layout tree, a ConstraintLayout root holding one
 * TwoStateToggleButton. inflate creates the tree, optionally adds it to a parent, and passes it to
 * bind. bind fails with a NullPointerException naming the button's ID when the button is absent.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.EditableProfiles.Views.TwoStateToggleButton;
import com.talrivo.mobile.R;

public final class VoyagerSegmentedLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TwoStateToggleButton segmentedButton;

  private VoyagerSegmentedLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TwoStateToggleButton segmentedButton) {
    this.rootView = rootView;
    this.segmentedButton = segmentedButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoyagerSegmentedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoyagerSegmentedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voyager_segmented_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoyagerSegmentedLayoutBinding bind(@NonNull View rootView) {
    // With only one child, a single null check replaces the labeled-block pattern, and the ID
    // stays fixed for the message.
    int id = R.id.segmentedButton;
    // The search covers rootView's descendants only. A view with this ID but not of type
    // TwoStateToggleButton throws ClassCastException.
    TwoStateToggleButton segmentedButton = ViewBindings.findChildViewById(rootView, id);
    if (segmentedButton == null) {
      // Converts the numeric ID to its resource name for a readable error.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when the button was found. The cast requires the root to be a ConstraintLayout.
    return new VoyagerSegmentedLayoutBinding((ConstraintLayout) rootView, segmentedButton);
  }
}
