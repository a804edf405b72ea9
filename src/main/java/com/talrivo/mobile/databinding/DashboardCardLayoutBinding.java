/*
 * Binds dashboard_card_layout, a CardView-rooted card with two icons, two titles, several
 * containers and an included progress bar. bind looks up nine children in a fixed order and wraps
 * the progressBar view in its own LinearProgressbarLayoutBinding, so callers reach the views
 * inside it through that nested object. DashboardCardMainLayoutBinding binds this layout twice,
 * once for each face of a card.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class DashboardCardLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView mainTitle;

  /**
   * A nested binding, not a view. The found view is bound separately, so the view itself is
   * reached through progressBar.getRoot().
   */
  @NonNull
  public final LinearProgressbarLayoutBinding progressBar;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView subTitle;

  /**
   * Private; bind is the only path that builds an instance, and it calls this only after every
   * child has been found.
   */
  private DashboardCardLayoutBinding(@NonNull CardView rootView, @NonNull ImageView cardIcon,
      @NonNull FrameLayout contentContainer, @NonNull LinearLayout headerContainer,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout mainContainer,
      @NonNull TextView mainTitle, @NonNull LinearProgressbarLayoutBinding progressBar,
      @NonNull ImageView rightIcon, @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.contentContainer = contentContainer;
    this.headerContainer = headerContainer;
    this.linearLayout4 = linearLayout4;
    this.mainContainer = mainContainer;
    this.mainTitle = mainTitle;
    this.progressBar = progressBar;
    this.rightIcon = rightIcon;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so root is the card itself, then attaches it by hand. A
    // null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.dashboard_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardCardLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.cardIcon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Looked up as a plain View because it is handed whole to
      // LinearProgressbarLayoutBinding.bind, which builds the nested binding from it.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // If this nested bind throws, that exception escapes before rightIcon and subTitle are
      // checked, and this method's own message is not produced.
      LinearProgressbarLayoutBinding binding_progressBar = LinearProgressbarLayoutBinding.bind(progressBar);

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // Casting rootView to CardView throws ClassCastException if the layout root is another type.
      return new DashboardCardLayoutBinding((CardView) rootView, cardIcon, contentContainer,
          headerContainer, linearLayout4, mainContainer, mainTitle, binding_progressBar, rightIcon,
          subTitle);
    }
    // id still holds the failed lookup, for example R.id.mainTitle when mainTitle was the first
    // absent child. getResourceName converts it to a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
