/*
 * Binds the select-space login layout: a ViewAnimator, a RecyclerView list and a library vertical
 * fast scroller. inflate builds R.layout.fragment_login_select_space and passes the root to bind.
 * bind checks scrollBar, selectSpaceAnimator and selectSpaceList in that order and returns a
 * binding only if all three exist. Otherwise it throws with the resource name of the first missing
 * id.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

public final class FragmentLoginSelectSpaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed with the fast-scroller library class; a view of a different class under this id fails in
   * bind with ClassCastException.
   */
  @NonNull
  public final VerticalRecyclerViewFastScroller scrollBar;

  @NonNull
  public final ViewAnimator selectSpaceAnimator;

  @NonNull
  public final RecyclerView selectSpaceList;

  /**
   * Private; only bind constructs it, after every lookup succeeded.
   */
  private FragmentLoginSelectSpaceBinding(@NonNull FrameLayout rootView,
      @NonNull VerticalRecyclerViewFastScroller scrollBar,
      @NonNull ViewAnimator selectSpaceAnimator, @NonNull RecyclerView selectSpaceList) {
    this.rootView = rootView;
    this.scrollBar = scrollBar;
    this.selectSpaceAnimator = selectSpaceAnimator;
    this.selectSpaceList = selectSpaceList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginSelectSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so container layout params are not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginSelectSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value as the layout root for bind; attaching to a non-null
    // parent is done below.
    View root = inflater.inflate(R.layout.fragment_login_select_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginSelectSpaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.scrollBar;
      // The scroller is checked first, so when it is missing the message names scrollBar even if
      // the list is missing too.
      VerticalRecyclerViewFastScroller scrollBar = ViewBindings.findChildViewById(rootView, id);
      if (scrollBar == null) {
        break missingId;
      }

      id = R.id.selectSpaceAnimator;
      ViewAnimator selectSpaceAnimator = ViewBindings.findChildViewById(rootView, id);
      if (selectSpaceAnimator == null) {
        break missingId;
      }

      id = R.id.selectSpaceList;
      RecyclerView selectSpaceList = ViewBindings.findChildViewById(rootView, id);
      if (selectSpaceList == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise the cast throws ClassCastException.
      return new FragmentLoginSelectSpaceBinding((FrameLayout) rootView, scrollBar,
          selectSpaceAnimator, selectSpaceList);
    }
    // Reached only by a break, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
