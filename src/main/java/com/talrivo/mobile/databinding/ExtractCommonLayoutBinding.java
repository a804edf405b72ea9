/*
 * Inflates or wraps the extract_common_layout view tree and exposes its header, items container,
 * name label and photo as typed fields. Both inflate overloads end in bind. bind looks up each
 * child by id in a fixed order and builds the holder only when all four are present. Otherwise it
 * throws, naming the first id it could not find.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;

public final class ExtractCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout itemsLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final AvatarPhoto photo;

  private ExtractCommonLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header,
      @NonNull LinearLayout itemsLayout, @NonNull TextView name, @NonNull AvatarPhoto photo) {
    this.rootView = rootView;
    this.header = header;
    this.itemsLayout = itemsLayout;
    this.name = name;
    this.photo = photo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtractCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no container supplies layout params and the result is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtractCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and attaches by hand below, so here the parent only
    // supplies layout params; with attachToParent true the parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.extract_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtractCommonLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.items_layout;
      LinearLayout itemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemsLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.photo;
      AvatarPhoto photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed, so a missing child is reported
      // before a wrong root type can raise ClassCastException.
      return new ExtractCommonLayoutBinding((LinearLayout) rootView, header, itemsLayout, name,
          photo);
    }
    // Example: if header is found but items_layout is not, id still holds R.id.items_layout, and
    // the message names that id's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
