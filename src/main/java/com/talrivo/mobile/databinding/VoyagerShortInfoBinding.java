/*
 * Binds the voyager_short_info tree: an arrow image plus description, previous and value text
 * views under a ConstraintLayout root. inflate builds the tree, attaches it if asked, and calls
 * bind. bind finds the children in order, building the binding only when all four exist and
 * otherwise throwing a NullPointerException naming the first missing ID.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class VoyagerShortInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares its ID name with the progress layout's arrow, but each binding looks it up in its own
   * tree.
   */
  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView previousText;

  @NonNull
  public final TextView valueText;

  private VoyagerShortInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowView, @NonNull TextView descriptionText,
      @NonNull TextView previousText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.descriptionText = descriptionText;
    this.previousText = previousText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoyagerShortInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoyagerShortInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params. A null parent is fine
    // unless attachToParent is true, in which case addView would fail on it.
    View root = inflater.inflate(R.layout.voyager_short_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoyagerShortInfoBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. For example, if descriptionText is missing, the
    // break leaves it at R.id.descriptionText, which is what the exception reports.
    int id;
    missingId: {
      id = R.id.arrowView;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.previousText;
      TextView previousText = ViewBindings.findChildViewById(rootView, id);
      if (previousText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // All four children are non-null at this point. The root must be a ConstraintLayout or the
      // cast throws.
      return new VoyagerShortInfoBinding((ConstraintLayout) rootView, arrowView, descriptionText,
          previousText, valueText);
    }
    // Builds the message from the resource name rather than the raw integer, so the failure points
    // to a named view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
