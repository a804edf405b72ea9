/*
 * Binds voyager_entities_info, a LinearLayout holding a VoyagerInfoView and two
 * VoyagerTwoEfficiencyView children, all required. The inflate overloads inflate the layout and
 * hand the root to bind. bind finds entities_view1, entities_view2 and infoView in that order,
 * then builds the binding. It fails with a NullPointerException carrying the resource name of the
 * first missing id. The fields are final references set once in the private constructor.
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

import com.talrivo.mobile.Fragments.Voyager.View.VoyagerInfoView;
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerTwoEfficiencyView;
import com.talrivo.mobile.R;

/**
 * Binds voyager_entities_info: a voyager info header over two rows of two efficiency tiles.
 */
public final class VoyagerEntitiesInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VoyagerTwoEfficiencyView entitiesView1;

  @NonNull
  public final VoyagerTwoEfficiencyView entitiesView2;

  @NonNull
  public final VoyagerInfoView infoView;

  private VoyagerEntitiesInfoBinding(@NonNull LinearLayout rootView,
      @NonNull VoyagerTwoEfficiencyView entitiesView1,
      @NonNull VoyagerTwoEfficiencyView entitiesView2, @NonNull VoyagerInfoView infoView) {
    this.rootView = rootView;
    this.entitiesView1 = entitiesView1;
    this.entitiesView2 = entitiesView2;
    this.infoView = infoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoyagerEntitiesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoyagerEntitiesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with false. A true attachToParent with a null
    // parent throws on addView.
    View root = inflater.inflate(R.layout.voyager_entities_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoyagerEntitiesInfoBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block means a lookup came back null; id then holds that lookup's id.
    missingId: {
      id = R.id.entities_view1;
      // The two efficiency rows share a type and are told apart only by their ids, entities_view1
      // and entities_view2.
      VoyagerTwoEfficiencyView entitiesView1 = ViewBindings.findChildViewById(rootView, id);
      if (entitiesView1 == null) {
        break missingId;
      }

      id = R.id.entities_view2;
      VoyagerTwoEfficiencyView entitiesView2 = ViewBindings.findChildViewById(rootView, id);
      if (entitiesView2 == null) {
        break missingId;
      }

      id = R.id.infoView;
      // infoView is looked up last, so if several views are missing, the error names the first of
      // the two efficiency rows that is absent.
      VoyagerInfoView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; another root type throws ClassCastException.
      return new VoyagerEntitiesInfoBinding((LinearLayout) rootView, entitiesView1, entitiesView2,
          infoView);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
