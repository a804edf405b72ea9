/*
 * Binds voyager_entity_layout: an ImageView and two TextViews, smallTextView and textView, inside
 * a LinearLayout root. Inflating always runs through bind. bind finds imageView, smallTextView and
 * textView in that order, and all three must be present. A missing one raises a
 * NullPointerException with its resource name. The binding keeps final references only, so code
 * that hides the second line still gets a non-null smallTextView.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

/**
 * Binds voyager_entity_layout: a voyager entity: icon, name and an optional second line.
 */
public final class VoyagerEntityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView smallTextView;

  @NonNull
  public final TextView textView;

  private VoyagerEntityLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView smallTextView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.smallTextView = smallTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoyagerEntityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoyagerEntityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and adds the view afterwards when asked. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.voyager_entity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoyagerEntityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and goes to the throw, with id
    // naming the lookup that failed.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.smallTextView;
      // smallTextView is still required here. Leaving it out of the layout, rather than hiding it,
      // makes bind throw.
      TextView smallTextView = ViewBindings.findChildViewById(rootView, id);
      if (smallTextView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // All three views were found. The cast requires a LinearLayout root.
      return new VoyagerEntityLayoutBinding((LinearLayout) rootView, imageView, smallTextView,
          textView);
    }
    // Reports the missing id by resource name instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
