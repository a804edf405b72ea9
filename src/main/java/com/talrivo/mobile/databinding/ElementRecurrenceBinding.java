/*
 * Binds the element_recurrence layout: a LinearLayout root holding two text buttons, their
 * container, a divider, a label, the recurrence text and an outer RelativeLayout. The inflate
 * overloads create the layout and pass its root to bind. bind resolves seven child IDs in order
 * and builds the binding only when all are present. Otherwise it throws, naming the first ID that
 * is missing.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class ElementRecurrenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonEdit;

  @NonNull
  public final TextView buttonSkip;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout outerInputLayout;

  @NonNull
  public final TextView precedingLabel;

  @NonNull
  public final TextView recurrenceText;

  @NonNull
  public final LinearLayout rootInputLayout;

  /**
   * Private, so bind is the only caller, and every argument it passes has already been
   * null-checked.
   */
  private ElementRecurrenceBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonEdit,
      @NonNull TextView buttonSkip, @NonNull LinearLayout buttons, @NonNull View divider,
      @NonNull RelativeLayout outerInputLayout, @NonNull TextView precedingLabel,
      @NonNull TextView recurrenceText, @NonNull LinearLayout rootInputLayout) {
    this.rootView = rootView;
    this.buttonEdit = buttonEdit;
    this.buttonSkip = buttonSkip;
    this.buttons = buttons;
    this.divider = divider;
    this.outerInputLayout = outerInputLayout;
    this.precedingLabel = precedingLabel;
    this.recurrenceText = recurrenceText;
    this.rootInputLayout = rootInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementRecurrenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementRecurrenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; because attach is false, the
    // returned root is the layout's own root and not parent.
    View root = inflater.inflate(R.layout.element_recurrence, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementRecurrenceBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id first, so after a break it names the view that failed.
    int id;
    // A failed lookup jumps past the return to the throw that follows the block.
    missingId: {
      id = R.id.buttonEdit;
      // Only descendants of rootView are searched, and the found view is cast to the declared
      // type, so a view of another class under this ID throws ClassCastException.
      TextView buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.buttonSkip;
      TextView buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.outer_input_layout;
      RelativeLayout outerInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (outerInputLayout == null) {
        break missingId;
      }

      id = R.id.precedingLabel;
      TextView precedingLabel = ViewBindings.findChildViewById(rootView, id);
      if (precedingLabel == null) {
        break missingId;
      }

      id = R.id.recurrenceText;
      TextView recurrenceText = ViewBindings.findChildViewById(rootView, id);
      if (recurrenceText == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than by lookup, so rootInputLayout and getRoot()
      // return the same object; the cast fails with ClassCastException for a non-LinearLayout
      // root.
      LinearLayout rootInputLayout = (LinearLayout) rootView;

      return new ElementRecurrenceBinding((LinearLayout) rootView, buttonEdit, buttonSkip, buttons,
          divider, outerInputLayout, precedingLabel, recurrenceText, rootInputLayout);
    }
    // For example, if buttonEdit and buttonSkip are found but buttons is not, id is still
    // R.id.buttons here, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
