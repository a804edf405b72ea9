/*
 * Binds the views of the foreground-sync layout to typed final fields so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree from
 * R.layout.fragment_foreground_sync and hands its root to bind. bind looks up nine child ids in a
 * fixed order and returns a binding only when every one is found. Otherwise it throws
 * NullPointerException carrying the resource name of the first id that failed. The binding keeps
 * no state beyond these references, all set once in the private constructor.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class FragmentForegroundSyncBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final LinearLayout contentView;

  /**
   * Not searched by id: bind passes the root view itself here, so this field is always the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout frameLayout2;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final View middleGradientView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView progressText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View topGradientView;

  /**
   * Private so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private FragmentForegroundSyncBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull AppCompatTextView contentText,
      @NonNull LinearLayout contentView, @NonNull ConstraintLayout frameLayout2,
      @NonNull AppCompatImageView imageView, @NonNull View middleGradientView,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView progressText,
      @NonNull AppCompatTextView titleText, @NonNull View topGradientView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentText = contentText;
    this.contentView = contentView;
    this.frameLayout2 = frameLayout2;
    this.imageView = imageView;
    this.middleGradientView = middleGradientView;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.titleText = titleText;
    this.topGradientView = topGradientView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top-level ConstraintLayout; when inflated with attachToParent false, the caller
    // must place it in a hierarchy itself.
    return rootView;
  }

  @NonNull
  public static FragmentForegroundSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not generated for any container;
    // use the three-argument overload when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForegroundSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attach false so the parent can supply layout params while the add is done
    // explicitly below; inflating with true would return the parent instead of the layout root and
    // break the cast in bind.
    View root = inflater.inflate(R.layout.fragment_foreground_sync, parent, false);
    // parent must be non-null when attachToParent is true, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForegroundSyncBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cardView;
      // Each lookup stores its id before searching, so a break leaves the exact id that failed;
      // for example, if imageView and titleText are both absent, the message names imageView
      // because it is checked first.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.contentText;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // The root is cast rather than searched; if it is not a ConstraintLayout this throws
      // ClassCastException here, after cardView, contentText and contentView were already found,
      // instead of the missing-view error.
      ConstraintLayout frameLayout2 = (ConstraintLayout) rootView;

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.middleGradientView;
      View middleGradientView = ViewBindings.findChildViewById(rootView, id);
      if (middleGradientView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      AppCompatTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topGradientView;
      View topGradientView = ViewBindings.findChildViewById(rootView, id);
      if (topGradientView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new FragmentForegroundSyncBinding((ConstraintLayout) rootView, cardView, contentText,
          contentView, frameLayout2, imageView, middleGradientView, progressBar, progressText,
          titleText, topGradientView);
    }
    // Reached only through a break; converts the numeric id into its package:type/name form for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
