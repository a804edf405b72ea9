/*
 * Binds the fragment_edit layout to typed fields on an object rooted in a RelativeLayout. inflate
 * inflates the layout without attaching, attaches it when requested, and calls bind. bind resolves
 * children by id in declaration order, with two departures: horizontalSwipeFrameLayout takes the
 * root itself instead of a lookup, and progressLayout is wrapped in its own ProgressLayerBinding.
 * Any missing id stops the process with a NullPointerException naming it, so a returned binding
 * has all nine fields set.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.Details.Overview.RecalculateButton;
import com.talrivo.mobile.Elements.Forms.ExplanatoryGroup;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScrollViews.CustomNestedScrollView;

public final class FragmentEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout autopopulateInfo;

  @NonNull
  public final CustomNestedScrollView editFragmentScrollview;

  @NonNull
  public final ExplanatoryGroup groupName;

  @NonNull
  public final LinearLayout hardcodedElementsView;

  /**
   * Refers to the same object as rootView, so changes made through either reference affect one
   * view.
   */
  @NonNull
  public final RelativeLayout horizontalSwipeFrameLayout;

  @NonNull
  public final LinearLayout linearView;

  /**
   * Shares its type with editFragmentScrollview but is found by a different id, so the two fields
   * hold separate views.
   */
  @NonNull
  public final CustomNestedScrollView mainNestedScrollView;

  /**
   * Holds the binding of the included progress layer rather than the view, so its children are
   * reached through this object's own fields.
   */
  @NonNull
  public final ProgressLayerBinding progressLayout;

  @NonNull
  public final RecalculateButton recalculateButton;

  private FragmentEditBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout autopopulateInfo,
      @NonNull CustomNestedScrollView editFragmentScrollview, @NonNull ExplanatoryGroup groupName,
      @NonNull LinearLayout hardcodedElementsView,
      @NonNull RelativeLayout horizontalSwipeFrameLayout, @NonNull LinearLayout linearView,
      @NonNull CustomNestedScrollView mainNestedScrollView,
      @NonNull ProgressLayerBinding progressLayout, @NonNull RecalculateButton recalculateButton) {
    this.rootView = rootView;
    this.autopopulateInfo = autopopulateInfo;
    this.editFragmentScrollview = editFragmentScrollview;
    this.groupName = groupName;
    this.hardcodedElementsView = hardcodedElementsView;
    this.horizontalSwipeFrameLayout = horizontalSwipeFrameLayout;
    this.linearView = linearView;
    this.mainNestedScrollView = mainNestedScrollView;
    this.progressLayout = progressLayout;
    this.recalculateButton = recalculateButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here; attachment is left to addView below, so
    // the inflater returns the RelativeLayout root that bind casts.
    View root = inflater.inflate(R.layout.fragment_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a null result breaks out with id on the missing view. If
    // groupName is absent, id stays R.id.groupName when the break happens and the lookups after it
    // are skipped.
    missingId: {
      id = R.id.autopopulateInfo;
      FrameLayout autopopulateInfo = ViewBindings.findChildViewById(rootView, id);
      if (autopopulateInfo == null) {
        break missingId;
      }

      id = R.id.edit_fragment_scrollview;
      CustomNestedScrollView editFragmentScrollview = ViewBindings.findChildViewById(rootView, id);
      if (editFragmentScrollview == null) {
        break missingId;
      }

      id = R.id.groupName;
      ExplanatoryGroup groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.hardcodedElementsView;
      LinearLayout hardcodedElementsView = ViewBindings.findChildViewById(rootView, id);
      if (hardcodedElementsView == null) {
        break missingId;
      }

      // The root layout itself is bound as horizontalSwipeFrameLayout
      RelativeLayout horizontalSwipeFrameLayout = (RelativeLayout) rootView;

      id = R.id.linearView;
      LinearLayout linearView = ViewBindings.findChildViewById(rootView, id);
      if (linearView == null) {
        break missingId;
      }

      id = R.id.mainNestedScrollView;
      CustomNestedScrollView mainNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainNestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // The found view goes to ProgressLayerBinding.bind, and that wrapper, not the raw view, is
      // passed to the constructor. This call runs before recalculateButton is searched, so an
      // exception it raises comes first.
      ProgressLayerBinding binding_progressLayout = ProgressLayerBinding.bind(progressLayout);

      id = R.id.recalculateButton;
      RecalculateButton recalculateButton = ViewBindings.findChildViewById(rootView, id);
      if (recalculateButton == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and again as horizontalSwipeFrameLayout; the
      // cast requires it to be a RelativeLayout.
      return new FragmentEditBinding((RelativeLayout) rootView, autopopulateInfo,
          editFragmentScrollview, groupName, hardcodedElementsView, horizontalSwipeFrameLayout,
          linearView, mainNestedScrollView, binding_progressLayout, recalculateButton);
    }
    // Translates the failing id into its resource name for the message; only the first missing
    // view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
