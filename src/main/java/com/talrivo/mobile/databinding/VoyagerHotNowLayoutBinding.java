/*
 * Binds voyager_hot_now_layout, a LinearLayout holding a VoyagerEntityView and a
 * VoyagerTwoEfficiencyView, both required. The inflate overloads inflate the layout and pass the
 * root to bind. bind looks up layoutEfficiencyView and then layout_entity_view. It returns a
 * binding over both or throws a NullPointerException naming the first id not found. References are
 * final and exposed as public fields.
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

import com.talrivo.mobile.Fragments.Voyager.View.VoyagerEntityView;
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerTwoEfficiencyView;
import com.talrivo.mobile.R;

/**
 * Binds voyager_hot_now_layout: a voyager "hot now" entity over its two efficiency tiles.
 */
public final class VoyagerHotNowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VoyagerTwoEfficiencyView layoutEfficiencyView;

  @NonNull
  public final VoyagerEntityView layoutEntityView;

  private VoyagerHotNowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull VoyagerTwoEfficiencyView layoutEfficiencyView,
      @NonNull VoyagerEntityView layoutEntityView) {
    this.rootView = rootView;
    this.layoutEfficiencyView = layoutEfficiencyView;
    this.layoutEntityView = layoutEntityView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoyagerHotNowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoyagerHotNowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only. The view is added afterwards when
    // attachToParent is true, so parent must not be null then.
    View root = inflater.inflate(R.layout.voyager_hot_now_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoyagerHotNowLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any break lands on the error path, with id set to the id of the lookup that returned null.
    missingId: {
      id = R.id.layoutEfficiencyView;
      VoyagerTwoEfficiencyView layoutEfficiencyView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEfficiencyView == null) {
        break missingId;
      }

      // The id here uses underscores, layout_entity_view, while the efficiency view's id does not.
      // Each reference must match its layout id exactly.
      id = R.id.layout_entity_view;
      VoyagerEntityView layoutEntityView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntityView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new VoyagerHotNowLayoutBinding((LinearLayout) rootView, layoutEfficiencyView,
          layoutEntityView);
    }
    // Builds the error text from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
