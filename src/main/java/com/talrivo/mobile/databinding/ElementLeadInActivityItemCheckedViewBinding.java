/*
 * Binds a layout whose root is itself a LeadItemChecked view, with no child views to look up.
 * inflate creates that root, and bind only checks it for null and casts it.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.Elements.Lists.ListItems.LeadItemChecked;
import com.talrivo.mobile.R;

public final class ElementLeadInActivityItemCheckedViewBinding implements ViewBinding {
  @NonNull
  private final LeadItemChecked rootView;

  private ElementLeadInActivityItemCheckedViewBinding(@NonNull LeadItemChecked rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LeadItemChecked getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementLeadInActivityItemCheckedViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementLeadInActivityItemCheckedViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned and bound whether or not it is attached, and attaching with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.element_lead_in_activity_item_checked_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementLeadInActivityItemCheckedViewBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null argument is rejected here
    // with an exception naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a LeadItemChecked, for example the
    // root of a different layout.
    return new ElementLeadInActivityItemCheckedViewBinding((LeadItemChecked) rootView);
  }
}
