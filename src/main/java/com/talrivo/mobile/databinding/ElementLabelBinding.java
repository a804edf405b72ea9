/*
 * Binds a label row: a ConstraintLayout root holding a text, a FrameLayout container and a
 * visibility Switch. bind resolves label_text, then switchElementContainer, then
 * switchElementVisibility, and stops at the first one that is missing. It then throws
 * NullPointerException carrying that id's resource name. The root is exposed twice, through
 * getRoot and as layoutLabelText.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class ElementLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelText;

  /**
   * This is the same object as rootView, because the layout root is this view.
   */
  @NonNull
  public final ConstraintLayout layoutLabelText;

  @NonNull
  public final FrameLayout switchElementContainer;

  @NonNull
  public final Switch switchElementVisibility;

  private ElementLabelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelText,
      @NonNull ConstraintLayout layoutLabelText,
      @NonNull FrameLayout switchElementContainer,
      @NonNull Switch switchElementVisibility) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.layoutLabelText = layoutLabelText;
    this.switchElementContainer = switchElementContainer;
    this.switchElementVisibility = switchElementVisibility;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. The root is attached afterward only if
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.element_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so it can never trigger the missing-view error.
      // It still throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutLabelText = (ConstraintLayout) rootView;

      id = R.id.switchElementContainer;
      FrameLayout switchElementContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchElementContainer == null) {
        break missingId;
      }

      // The search starts from rootView, not from switchElementContainer, so the switch is found
      // at any depth below the root, including inside that container.
      id = R.id.switchElementVisibility;
      Switch switchElementVisibility = ViewBindings.findChildViewById(rootView, id);
      if (switchElementVisibility == null) {
        break missingId;
      }

      return new ElementLabelBinding((ConstraintLayout) rootView, labelText, layoutLabelText,
          switchElementContainer, switchElementVisibility);
    }
    // id holds whichever of the three lookups failed first. For example, with label_text present
    // but the container absent, it names switchElementContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
