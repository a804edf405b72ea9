/*
 * Binds element_explanatory_group. inflate creates the tree, and bind finds its one required
 * child, a Label. bind returns that label with the root LinearLayout, or throws
 * NullPointerException with the label id's resource name when it is absent.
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

public final class ElementExplanatoryGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Label groupLabelText;

  private ElementExplanatoryGroupBinding(@NonNull LinearLayout rootView,
      @NonNull Label groupLabelText) {
    this.rootView = rootView;
    this.groupLabelText = groupLabelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementExplanatoryGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementExplanatoryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens through addView when asked.
    // A null parent with attachToParent set to true fails at that call.
    View root = inflater.inflate(R.layout.element_explanatory_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementExplanatoryGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_label_text;
      Label groupLabelText = ViewBindings.findChildViewById(rootView, id);
      if (groupLabelText == null) {
        break missingId;
      }

      // The root is cast only after the label was found, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view message.
      return new ElementExplanatoryGroupBinding((LinearLayout) rootView, groupLabelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
