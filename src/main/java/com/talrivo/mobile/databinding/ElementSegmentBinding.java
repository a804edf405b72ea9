/*
 * Binds the element_segment layout, a ConstraintLayout root with a TextView label and a
 * RoundedToggleButtons control. The inflate overloads create the view tree and hand its root to
 * bind. bind looks up label and then toggleButtons, and builds the binding only when both exist.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Buttons.RoundedToggleButtons;

public final class ElementSegmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final RoundedToggleButtons toggleButtons;

  private ElementSegmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull RoundedToggleButtons toggleButtons) {
    this.rootView = rootView;
    this.label = label;
    this.toggleButtons = toggleButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the layout root is returned; it is added to parent below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.element_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementSegmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the last lookup attempted, which the throw below reports.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.toggleButtons;
      RoundedToggleButtons toggleButtons = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtons == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ElementSegmentBinding((ConstraintLayout) rootView, label, toggleButtons);
    }
    // If label is present but toggleButtons is not, id still holds R.id.toggleButtons here, so the
    // message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
