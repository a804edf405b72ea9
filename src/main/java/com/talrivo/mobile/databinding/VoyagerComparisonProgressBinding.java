/*
 * Binds voyager_comparison_progress: a ConstraintLayout root holding a DetailPhotoView, left and
 * right CircleProgressView rings, name and points texts, and a nested ConstraintLayout. inflate
 * creates the tree and passes its root to bind. bind resolves the seven children in a fixed order
 * and throws a NullPointerException naming the first missing one, so a returned binding has no
 * null fields.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.CircleProgressView;
import com.talrivo.mobile.UI.DetailPhotoView;

public final class VoyagerComparisonProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DetailPhotoView imageView;

  /**
   * leftProgress and rightProgress share a type, so only their ids tell the two sides apart.
   * Swapping the ids in the layout would swap the fields without any error.
   */
  @NonNull
  public final CircleProgressView leftProgress;

  @NonNull
  public final CircleProgressView rightProgress;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTopInCategory;

  @NonNull
  public final TextView textTopPoints;

  /**
   * A second ConstraintLayout inside the root. findChildViewById searches the root's children, so
   * this field is never the root itself.
   */
  @NonNull
  public final ConstraintLayout topInCategoryLayout;

  private VoyagerComparisonProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull DetailPhotoView imageView, @NonNull CircleProgressView leftProgress,
      @NonNull CircleProgressView rightProgress, @NonNull TextView textName,
      @NonNull TextView textTopInCategory, @NonNull TextView textTopPoints,
      @NonNull ConstraintLayout topInCategoryLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.leftProgress = leftProgress;
    this.rightProgress = rightProgress;
    this.textName = textName;
    this.textTopInCategory = textTopInCategory;
    this.textTopPoints = textTopPoints;
    this.topInCategoryLayout = topInCategoryLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoyagerComparisonProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached, with parent used only for layout params. When attachToParent
   * is true, the root is added to parent before bind runs, so a missing child throws after the
   * view has already joined parent.
   */
  @NonNull
  public static VoyagerComparisonProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voyager_comparison_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoyagerComparisonProgressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      DetailPhotoView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.leftProgress;
      CircleProgressView leftProgress = ViewBindings.findChildViewById(rootView, id);
      if (leftProgress == null) {
        break missingId;
      }

      id = R.id.rightProgress;
      CircleProgressView rightProgress = ViewBindings.findChildViewById(rootView, id);
      if (rightProgress == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textTopInCategory;
      TextView textTopInCategory = ViewBindings.findChildViewById(rootView, id);
      if (textTopInCategory == null) {
        break missingId;
      }

      id = R.id.textTopPoints;
      TextView textTopPoints = ViewBindings.findChildViewById(rootView, id);
      if (textTopPoints == null) {
        break missingId;
      }

      // Last of the seven lookups. If only topInCategoryLayout is absent, the six views found
      // earlier are discarded when the exception is thrown.
      id = R.id.topInCategoryLayout;
      ConstraintLayout topInCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (topInCategoryLayout == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found.
      return new VoyagerComparisonProgressBinding((ConstraintLayout) rootView, imageView,
          leftProgress, rightProgress, textName, textTopInCategory, textTopPoints,
          topInCategoryLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
