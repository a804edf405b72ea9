/*
 * Binds voyager_arena_user_card, a CardView root holding a change button, a crown icon, a
 * DetailPhotoView, a name text, two points texts and a CircleProgressView. inflate builds the tree
 * and passes its root to bind. bind casts the root first, then looks up the seven children in a
 * fixed order and throws a NullPointerException naming the first missing id. Because the card is
 * the root itself, rootView and cardView refer to the same object.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.CircleProgressView;
import com.talrivo.mobile.UI.DetailPhotoView;

public final class VoyagerArenaUserCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Not a lookup result: bind fills this with the root view, so any change made through it also
   * applies to getRoot().
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout changeButtonView;

  @NonNull
  public final ImageView crownIcon;

  /**
   * Declared as DetailPhotoView, so the view under the imageView id must be of that type. A view
   * of another type under that id fails with ClassCastException at the assignment in bind, not
   * with the missing-view error.
   */
  @NonNull
  public final DetailPhotoView imageView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView pointsInfoText;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final CircleProgressView progressView;

  private VoyagerArenaUserCardBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull LinearLayout changeButtonView, @NonNull ImageView crownIcon,
      @NonNull DetailPhotoView imageView, @NonNull TextView nameText,
      @NonNull TextView pointsInfoText, @NonNull TextView pointsText,
      @NonNull CircleProgressView progressView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.changeButtonView = changeButtonView;
    this.crownIcon = crownIcon;
    this.imageView = imageView;
    this.nameText = nameText;
    this.pointsInfoText = pointsInfoText;
    this.pointsText = pointsText;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VoyagerArenaUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoyagerArenaUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voyager_arena_user_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoyagerArenaUserCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // This cast runs before any child lookup. A root that is not a CardView therefore throws
      // ClassCastException before missing children are checked, unlike the bindings that cast
      // last.
      CardView cardView = (CardView) rootView;

      id = R.id.changeButtonView;
      LinearLayout changeButtonView = ViewBindings.findChildViewById(rootView, id);
      if (changeButtonView == null) {
        break missingId;
      }

      id = R.id.crownIcon;
      ImageView crownIcon = ViewBindings.findChildViewById(rootView, id);
      if (crownIcon == null) {
        break missingId;
      }

      id = R.id.imageView;
      DetailPhotoView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.pointsInfoText;
      TextView pointsInfoText = ViewBindings.findChildViewById(rootView, id);
      if (pointsInfoText == null) {
        break missingId;
      }

      id = R.id.pointsText;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.progressView;
      CircleProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // rootView is cast again here and passed twice, once as the root and once as cardView.
      return new VoyagerArenaUserCardBinding((CardView) rootView, cardView, changeButtonView,
          crownIcon, imageView, nameText, pointsInfoText, pointsText, progressView);
    }
    // id holds the last value assigned before the break. For example, it is R.id.pointsText when
    // changeButtonView through pointsInfoText were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
