/*
 * Binds a ConstraintLayout that holds the app's Group element and a LinearLayout named
 * radioButtonContainer. inflate builds the tree and delegates to bind. bind requires both
 * children, looking up group first, and throws a NullPointerException naming whichever is missing
 * first.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.Forms.Group;
import com.talrivo.mobile.R;

public final class RadioButtonWithIconGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group group;

  @NonNull
  public final LinearLayout radioButtonContainer;

  private RadioButtonWithIconGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group group, @NonNull LinearLayout radioButtonContainer) {
    this.rootView = rootView;
    this.group = group;
    this.radioButtonContainer = radioButtonContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonWithIconGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the tree unattached; with no parent, the root's layout params come from no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioButtonWithIconGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, not by the inflater, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.radio_button_with_icon_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioButtonWithIconGroupBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with id holding the missing view's id.
    int id;
    missingId: {
      id = R.id.group;
      // Assignment casts the lookup to the app's Group type; a view with this id of a different
      // class throws ClassCastException.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.radioButtonContainer;
      LinearLayout radioButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new RadioButtonWithIconGroupBinding((ConstraintLayout) rootView, group,
          radioButtonContainer);
    }
    // If group is found but radioButtonContainer is not, id is R.id.radioButtonContainer and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
