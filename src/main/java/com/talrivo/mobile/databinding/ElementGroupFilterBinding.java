/*
 * Binds the element_group_filter layout to typed fields. Both inflate overloads build the view
 * tree and pass its root to bind, which finds the two Label children by id and stores them with
 * the root in an immutable holder. The root LinearLayout is exposed twice, through getRoot and as
 * rootGroupLayout, and both refer to the same object.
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

import com.talrivo.mobile.Elements.Forms.Label;
import com.talrivo.mobile.R;

public final class ElementGroupFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Label groupLabelText;

  @NonNull
  public final Label groupSecondText;

  @NonNull
  public final LinearLayout rootGroupLayout;

  private ElementGroupFilterBinding(@NonNull LinearLayout rootView,
      @NonNull Label groupLabelText, @NonNull Label groupSecondText,
      @NonNull LinearLayout rootGroupLayout) {
    this.rootView = rootView;
    this.groupLabelText = groupLabelText;
    this.groupSecondText = groupSecondText;
    this.rootGroupLayout = rootGroupLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementGroupFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementGroupFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated for it. Attachment never
    // happens inside the inflater; it happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.element_group_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementGroupFilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.group_label_text;
      Label groupLabelText = ViewBindings.findChildViewById(rootView, id);
      if (groupLabelText == null) {
        break missingId;
      }

      id = R.id.group_second_text;
      Label groupSecondText = ViewBindings.findChildViewById(rootView, id);
      if (groupSecondText == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup. A root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-id error.
      LinearLayout rootGroupLayout = (LinearLayout) rootView;

      return new ElementGroupFilterBinding((LinearLayout) rootView, groupLabelText,
          groupSecondText, rootGroupLayout);
    }
    // id still holds the last id that was tried. For example, if group_label_text is found but
    // group_second_text is not, the message ends with the full resource name of group_second_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
