/*
 * Gives typed access to the action_button layout: a LinearLayout root holding a divider View and
 * an AppCompatButton. The inflate overloads build the tree and pass it to bind. bind finds both
 * children by id and throws, naming the missing id, if either is absent.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class ActionButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is typed as plain View, so any view class at this id satisfies the lookup.
   */
  @NonNull
  public final View buttonDivider;

  @NonNull
  public final AppCompatButton itemButton;

  private ActionButtonBinding(@NonNull LinearLayout rootView, @NonNull View buttonDivider,
      @NonNull AppCompatButton itemButton) {
    this.rootView = rootView;
    this.buttonDivider = buttonDivider;
    this.itemButton = itemButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. Attaching happens next, only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionButtonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.buttonDivider;
      View buttonDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonDivider == null) {
        break missingId;
      }

      id = R.id.itemButton;
      AppCompatButton itemButton = ViewBindings.findChildViewById(rootView, id);
      if (itemButton == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActionButtonBinding((LinearLayout) rootView, buttonDivider, itemButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
