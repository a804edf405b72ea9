/*
 * Binds the in_app_card_view_layout layout into an existing parent and exposes its six children as
 * typed fields. Unlike the other bindings here, inflate requires a parent, adds the layout's
 * contents directly to it, and then binds the parent itself, so getRoot returns the caller's
 * container. bind searches the given view for each child ID in a fixed order and throws with the
 * name of the first one it cannot find.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;

public final class InAppCardViewLayoutBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; after inflate this is the caller's parent, not a newly
   * created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dot;

  @NonNull
  public final AvatarPhoto entityPhoto;

  @NonNull
  public final ImageView mark;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view;

  private InAppCardViewLayoutBinding(@NonNull View rootView, @NonNull TextView dot,
      @NonNull AvatarPhoto entityPhoto, @NonNull ImageView mark, @NonNull TextView timestamp,
      @NonNull TextView title, @NonNull View view) {
    this.rootView = rootView;
    this.dot = dot;
    this.entityPhoto = entityPhoto;
    this.mark = mark;
    this.timestamp = timestamp;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InAppCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so there is no separate
    // attach step and no detached variant.
    inflater.inflate(R.layout.in_app_card_view_layout, parent);
    // The children are searched for under parent, since the inflated content now sits directly
    // inside it.
    return bind(parent);
  }

  @NonNull
  public static InAppCardViewLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.dot;
      TextView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.entityPhoto;
      AvatarPhoto entityPhoto = ViewBindings.findChildViewById(rootView, id);
      if (entityPhoto == null) {
        break missingId;
      }

      id = R.id.mark;
      ImageView mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View type is accepted as the root.
      return new InAppCardViewLayoutBinding(rootView, dot, entityPhoto, mark, timestamp, title,
          view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
