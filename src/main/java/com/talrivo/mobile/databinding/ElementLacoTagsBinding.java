/*
 * Binds a LinearLayout that holds an ElementHeader and an AppCompatTextView for tags. bind finds
 * elementHeader and then tagsTextView below the root and builds the binding from them. If either
 * is missing, it throws NullPointerException naming the first id it failed to find.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.ElementHeader;
import com.talrivo.mobile.R;

public final class ElementLacoTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ElementHeader elementHeader;

  @NonNull
  public final AppCompatTextView tagsTextView;

  private ElementLacoTagsBinding(@NonNull LinearLayout rootView,
      @NonNull ElementHeader elementHeader, @NonNull AppCompatTextView tagsTextView) {
    this.rootView = rootView;
    this.elementHeader = elementHeader;
    this.tagsTextView = tagsTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementLacoTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementLacoTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives this layout's root. Passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.element_laco_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementLacoTagsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id ends as elementHeader's id when the header is absent. It ends as tagsTextView's id only
    // when the header is present and the text view is not.
    missingId: {
      id = R.id.elementHeader;
      ElementHeader elementHeader = ViewBindings.findChildViewById(rootView, id);
      if (elementHeader == null) {
        break missingId;
      }

      id = R.id.tagsTextView;
      AppCompatTextView tagsTextView = ViewBindings.findChildViewById(rootView, id);
      if (tagsTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the view passed in is not a LinearLayout.
      return new ElementLacoTagsBinding((LinearLayout) rootView, elementHeader, tagsTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
