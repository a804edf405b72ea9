/*
 * Binds global_search: a LinearLayout root, exposed both as the root and as appRoot, plus a Group
 * and a header LinearLayout found by id. inflate builds the tree and passes it to bind. bind takes
 * appRoot from the root directly, then checks the two ids in order. It throws a
 * NullPointerException naming the first missing id.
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

import com.talrivo.mobile.Elements.Forms.Group;
import com.talrivo.mobile.R;

public final class GlobalSearchBinding implements ViewBinding {
  /**
   * The same object as appRoot, since bind takes both from the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by id; bind assigns the root view itself.
   */
  @NonNull
  public final LinearLayout appRoot;

  @NonNull
  public final Group globalSearchHeaderGroup;

  @NonNull
  public final LinearLayout globalSearchHeaderGroupLayout;

  private GlobalSearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout appRoot,
      @NonNull Group globalSearchHeaderGroup,
      @NonNull LinearLayout globalSearchHeaderGroupLayout) {
    this.rootView = rootView;
    this.appRoot = appRoot;
    this.globalSearchHeaderGroup = globalSearchHeaderGroup;
    this.globalSearchHeaderGroupLayout = globalSearchHeaderGroupLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters; addView attaches, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.global_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its resource name is reported.
    int id;
    missingId: {
      // findChildViewById searches only below the root, so the root is taken directly instead.
      // This cast runs before any id is assigned, so a root of the wrong type throws
      // ClassCastException, not the missing-view message.
      LinearLayout appRoot = (LinearLayout) rootView;

      // If this lookup fails, id is R.id.global_search_header_group and the layout lookup below is
      // skipped.
      id = R.id.global_search_header_group;
      Group globalSearchHeaderGroup = ViewBindings.findChildViewById(rootView, id);
      if (globalSearchHeaderGroup == null) {
        break missingId;
      }

      id = R.id.global_search_header_group_layout;
      LinearLayout globalSearchHeaderGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (globalSearchHeaderGroupLayout == null) {
        break missingId;
      }

      // The same cast as for appRoot, so both fields refer to one LinearLayout.
      return new GlobalSearchBinding((LinearLayout) rootView, appRoot, globalSearchHeaderGroup,
          globalSearchHeaderGroupLayout);
    }
    // The resource name of the failing id is put into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
