/*
 * Gives typed access to the eleven views of the element_setting layout once that layout has been
 * inflated into a supplied parent. inflate adds the layout to the parent and hands the parent to
 * bind. bind looks each view up by id in a fixed order and wraps the dark divider in its own
 * ElementDividerDarkBinding. The first lookup that finds nothing ends the search and raises a
 * NullPointerException naming the resource, so a binding is either complete or not created.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;

/**
 * Holds the views of the element_setting layout, all looked up once in bind so callers read fields
 * instead of searching the tree each time. The layout's children are inflated straight into the
 * parent (a Setting), so rootView is that parent and is typed as a plain View.
 */
public final class ElementSettingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomDivider;

  /**
   * Not a raw view: bind passes the view found under dark_divider to
   * ElementDividerDarkBinding.bind and stores the resulting binding.
   */
  @NonNull
  public final ElementDividerDarkBinding darkDivider;

  @NonNull
  public final TextView firstValueText;

  @NonNull
  public final FrameLayout groupLayout;

  @NonNull
  public final TextView groupText;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final AvatarPhoto photo;

  @NonNull
  public final TextView secondValueText;

  @NonNull
  public final LinearLayout subItemsContainer;

  @NonNull
  public final Switch switcher;

  @NonNull
  public final View topDivider;

  /**
   * Private, so instances come only from bind, which calls this only after every lookup has
   * returned a view; every field is therefore non-null and never reassigned.
   */
  private ElementSettingBinding(@NonNull View rootView, @NonNull View bottomDivider,
      @NonNull ElementDividerDarkBinding darkDivider, @NonNull TextView firstValueText,
      @NonNull FrameLayout groupLayout, @NonNull TextView groupText,
      @NonNull LinearLayout itemLayout, @NonNull AvatarPhoto photo,
      @NonNull TextView secondValueText,
      @NonNull LinearLayout subItemsContainer, @NonNull Switch switcher,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.darkDivider = darkDivider;
    this.firstValueText = firstValueText;
    this.groupLayout = groupLayout;
    this.groupText = groupText;
    this.itemLayout = itemLayout;
    this.photo = photo;
    this.secondValueText = secondValueText;
    this.subItemsContainer = subItemsContainer;
    this.switcher = switcher;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating because the layout is attached straight to parent, and parent then
    // becomes the root that bind searches; a null parent is rejected here with its name in the
    // message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent because parent is non-null;
    // the returned view is not kept, since bind works from parent itself.
    inflater.inflate(R.layout.element_setting, parent);
    return bind(parent);
  }

  @NonNull
  public static ElementSettingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // A break from anywhere in this block skips the return below and lands on the throw, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.dark_divider;
      View darkDivider = ViewBindings.findChildViewById(rootView, id);
      if (darkDivider == null) {
        break missingId;
      }
      // Wrapped as soon as its view is found, ahead of the remaining lookups; only this binding is
      // kept, not the raw view.
      ElementDividerDarkBinding binding_darkDivider = ElementDividerDarkBinding.bind(darkDivider);

      id = R.id.first_value_text;
      TextView firstValueText = ViewBindings.findChildViewById(rootView, id);
      if (firstValueText == null) {
        break missingId;
      }

      id = R.id.group_layout;
      FrameLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.group_text;
      TextView groupText = ViewBindings.findChildViewById(rootView, id);
      if (groupText == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.photo;
      AvatarPhoto photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.second_value_text;
      TextView secondValueText = ViewBindings.findChildViewById(rootView, id);
      if (secondValueText == null) {
        break missingId;
      }

      id = R.id.sub_items_container;
      LinearLayout subItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (subItemsContainer == null) {
        break missingId;
      }

      id = R.id.switcher;
      Switch switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; if several are missing, the exception
      // names the first in this order, e.g. with group_text and photo both absent it reports
      // group_text.
      return new ElementSettingBinding(rootView, bottomDivider, binding_darkDivider,
          firstValueText, groupLayout, groupText, itemLayout, photo, secondValueText,
          subItemsContainer, switcher, topDivider);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in something like :id/photo rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
