/*
 * Binds the preview list screen under a FrameLayout root. The layout has a custom recycler view
 * with a fast-scroll index bar and section indicator, swipe-to-refresh, a snack bar, an
 * autocomplete field, lookup controls, two switches and four included sub-layouts. bind resolves
 * sixteen children by id in field order. For each of the four includes, it finds the include's
 * root view and passes it to that layout's binding class, so the toolbar, progress layer,
 * select-all row and divider fields hold nested bindings, not views. The private constructor runs
 * only when every lookup succeeds; the first absent id ends bind with an exception.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.Forms.CheckBox;
import com.talrivo.mobile.Elements.Forms.Dropdowns.FormDropDown;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Buttons.CustomSnackBar;
import com.talrivo.mobile.UI.CustomRecyclerView;
import com.talrivo.mobile.UI.SwipeToRefresh;

import xyz.danoz.recyclerviewfastscroller.sectionindicator.title.GroupSectionTitleIndicator;
import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

/**
 * A view binding for "res/layout/fragment_preview_lacot.xml".
 */
public final class FragmentPreviewLacotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Switch allSelectedSwitch;

  @NonNull
  public final EditText autocompleteEditText;

  @NonNull
  public final LinearLayout autocompleteLayout;

  /**
   * This is a nested binding, not a View; the toolbar's root view is reached through its getRoot.
   */
  @NonNull
  public final DecoratedToolbarBinding customToolbarLayout;

  @NonNull
  public final VerticalRecyclerViewFastScroller indexBar;

  /**
   * CheckBox here is the form element type from the imported app package, not
   * android.widget.CheckBox.
   */
  @NonNull
  public final CheckBox lookupCheckBox;

  @NonNull
  public final FormDropDown lookupDropdown;

  @NonNull
  public final Switch onOffSwitch;

  @NonNull
  public final ProgressLayerBinding progressLayout;

  @NonNull
  public final RelativeLayout recyclerContainer;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final GroupSectionTitleIndicator sectionIndicator;

  @NonNull
  public final SinglelineListItemCheckedBinding selectAllItem;

  @NonNull
  public final CustomSnackBar snackBar;

  @NonNull
  public final SwipeToRefresh swipeToRefresh;

  @NonNull
  public final ElementDividerDarkBinding switchDivider;

  /**
   * Stores references that bind has already checked; it is private, so instances come only from
   * bind.
   */
  private FragmentPreviewLacotBinding(@NonNull FrameLayout rootView,
      @NonNull Switch allSelectedSwitch, @NonNull EditText autocompleteEditText,
      @NonNull LinearLayout autocompleteLayout,
      @NonNull DecoratedToolbarBinding customToolbarLayout,
      @NonNull VerticalRecyclerViewFastScroller indexBar, @NonNull CheckBox lookupCheckBox,
      @NonNull FormDropDown lookupDropdown, @NonNull Switch onOffSwitch,
      @NonNull ProgressLayerBinding progressLayout, @NonNull RelativeLayout recyclerContainer,
      @NonNull CustomRecyclerView recyclerView,
      @NonNull GroupSectionTitleIndicator sectionIndicator,
      @NonNull SinglelineListItemCheckedBinding selectAllItem, @NonNull CustomSnackBar snackBar,
      @NonNull SwipeToRefresh swipeToRefresh, @NonNull ElementDividerDarkBinding switchDivider) {
    this.rootView = rootView;
    this.allSelectedSwitch = allSelectedSwitch;
    this.autocompleteEditText = autocompleteEditText;
    this.autocompleteLayout = autocompleteLayout;
    this.customToolbarLayout = customToolbarLayout;
    this.indexBar = indexBar;
    this.lookupCheckBox = lookupCheckBox;
    this.lookupDropdown = lookupDropdown;
    this.onOffSwitch = onOffSwitch;
    this.progressLayout = progressLayout;
    this.recyclerContainer = recyclerContainer;
    this.recyclerView = recyclerView;
    this.sectionIndicator = sectionIndicator;
    this.selectAllItem = selectAllItem;
    this.snackBar = snackBar;
    this.swipeToRefresh = swipeToRefresh;
    this.switchDivider = switchDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewLacotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewLacotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because inflate with attach true returns the parent.
    // Attaching is done separately below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_preview_lacot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewLacotBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // If the include with id custom_toolbar_layout is absent, the three earlier views resolve and
    // id is R.id.custom_toolbar_layout at the break. The DecoratedToolbarBinding.bind call below
    // is then never reached.
    missingId: {
      id = R.id.allSelectedSwitch;
      Switch allSelectedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allSelectedSwitch == null) {
        break missingId;
      }

      id = R.id.autocompleteEditText;
      EditText autocompleteEditText = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteEditText == null) {
        break missingId;
      }

      id = R.id.autocompleteLayout;
      LinearLayout autocompleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteLayout == null) {
        break missingId;
      }

      id = R.id.custom_toolbar_layout;
      // Typed as a plain View because it is only passed on to DecoratedToolbarBinding.bind, never
      // stored itself.
      View customToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarLayout == null) {
        break missingId;
      }
      // The null check above runs first, so the nested bind always receives a non-null view. The
      // nested binding, not the raw view, goes to the constructor.
      DecoratedToolbarBinding binding_customToolbarLayout = DecoratedToolbarBinding.bind(customToolbarLayout);

      id = R.id.indexBar;
      VerticalRecyclerViewFastScroller indexBar = ViewBindings.findChildViewById(rootView, id);
      if (indexBar == null) {
        break missingId;
      }

      id = R.id.lookupCheckBox;
      CheckBox lookupCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (lookupCheckBox == null) {
        break missingId;
      }

      id = R.id.lookupDropdown;
      FormDropDown lookupDropdown = ViewBindings.findChildViewById(rootView, id);
      if (lookupDropdown == null) {
        break missingId;
      }

      id = R.id.onOffSwitch;
      Switch onOffSwitch = ViewBindings.findChildViewById(rootView, id);
      if (onOffSwitch == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      // Same include pattern as the toolbar: found as a View, checked for null, then wrapped by
      // ProgressLayerBinding.
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      ProgressLayerBinding binding_progressLayout = ProgressLayerBinding.bind(progressLayout);

      // Some ids use underscores, so field names differ from their ids; recycler_container is
      // stored as recyclerContainer.
      id = R.id.recycler_container;
      RelativeLayout recyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sectionIndicator;
      GroupSectionTitleIndicator sectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (sectionIndicator == null) {
        break missingId;
      }

      id = R.id.select_all_item;
      View selectAllItem = ViewBindings.findChildViewById(rootView, id);
      if (selectAllItem == null) {
        break missingId;
      }
      SinglelineListItemCheckedBinding binding_selectAllItem = SinglelineListItemCheckedBinding.bind(selectAllItem);

      id = R.id.snackBar;
      CustomSnackBar snackBar = ViewBindings.findChildViewById(rootView, id);
      if (snackBar == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeToRefresh swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // Last lookup: once switch_divider is wrapped, all sixteen references exist and the
      // constructor call below runs.
      id = R.id.switch_divider;
      View switchDivider = ViewBindings.findChildViewById(rootView, id);
      if (switchDivider == null) {
        break missingId;
      }
      ElementDividerDarkBinding binding_switchDivider = ElementDividerDarkBinding.bind(switchDivider);

      // The root is cast to FrameLayout only after every lookup passes, so a missing child is
      // reported before any ClassCastException from a wrong root type.
      return new FragmentPreviewLacotBinding((FrameLayout) rootView, allSelectedSwitch,
          autocompleteEditText, autocompleteLayout, binding_customToolbarLayout, indexBar,
          lookupCheckBox, lookupDropdown, onOffSwitch, binding_progressLayout, recyclerContainer,
          recyclerView, sectionIndicator, binding_selectAllItem, snackBar, swipeToRefresh,
          binding_switchDivider);
    }
    // The message uses the resolved resource name rather than the raw int, so it can be matched
    // against the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
