/*
 * Binds the voyager_two_efficiency_layout tree, which holds two VoyagerEfficiencyView children
 * under a ConstraintLayout root. inflate builds the tree from the layout resource, optionally
 * attaches it, and passes it to bind. bind looks up the first view, then the second, and returns a
 * binding only if both exist. A missing one raises a NullPointerException with its resource name.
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

import com.talrivo.mobile.Fragments.Voyager.View.VoyagerEfficiencyView;
import com.talrivo.mobile.R;

public final class VoyagerTwoEfficiencyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both views share one class and are told apart only by the IDs efficiencyView1 and
   * efficiencyView2. Swapping the IDs in the layout swaps these fields.
   */
  @NonNull
  public final VoyagerEfficiencyView efficiencyView1;

  @NonNull
  public final VoyagerEfficiencyView efficiencyView2;

  private VoyagerTwoEfficiencyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull VoyagerEfficiencyView efficiencyView1,
      @NonNull VoyagerEfficiencyView efficiencyView2) {
    this.rootView = rootView;
    this.efficiencyView1 = efficiencyView1;
    this.efficiencyView2 = efficiencyView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoyagerTwoEfficiencyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoyagerTwoEfficiencyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params without attaching. The explicit add below runs only
    // when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.voyager_two_efficiency_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoyagerTwoEfficiencyLayoutBinding bind(@NonNull View rootView) {
    // Left at the ID of the lookup that failed, so the message says which of the two views is
    // absent.
    int id;
    missingId: {
      id = R.id.efficiencyView1;
      VoyagerEfficiencyView efficiencyView1 = ViewBindings.findChildViewById(rootView, id);
      if (efficiencyView1 == null) {
        break missingId;
      }

      id = R.id.efficiencyView2;
      // Only reached when the first view was found. If both are missing, only efficiencyView1 is
      // reported.
      VoyagerEfficiencyView efficiencyView2 = ViewBindings.findChildViewById(rootView, id);
      if (efficiencyView2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A root of another type throws ClassCastException.
      return new VoyagerTwoEfficiencyLayoutBinding((ConstraintLayout) rootView, efficiencyView1,
          efficiencyView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
