/*
 * Binds the preview_card_view_layout, a CardView whose children include an avatar, a client card
 * view, a due-date progress wave view, a tags presenter and several text, image and container
 * views. The inflate overloads produce the view tree and pass it to bind, which resolves twenty
 * child views by id in alphabetical order of their names. bind then builds the binding through the
 * private constructor. The binding is all-or-nothing: one missing id aborts with a
 * NullPointerException naming it, and no partly filled binding is ever returned.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.PreviewCards.ClientCardView;
import com.talrivo.mobile.UI.TagsPresenterLayout;
import com.talrivo.mobile.UI.WaveProgress.DueDateProgressWaveView;

public final class PreviewCardViewLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as a CardView rather than as
   * a plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout attributesContainer;

  @NonNull
  public final AvatarPhoto avatar;

  @NonNull
  public final ClientCardView clientView;

  @NonNull
  public final ImageView dateImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout dateTextContainer;

  @NonNull
  public final ImageView entityImage;

  @NonNull
  public final TextView entityText;

  @NonNull
  public final LinearLayout entityTextContainer;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView fitnessView;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final LinearLayout mainTextContainer;

  @NonNull
  public final DueDateProgressWaveView progressWaveView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final LinearLayout secondTextContainer;

  @NonNull
  public final ImageView secondTextImage;

  @NonNull
  public final TagsPresenterLayout tagsLayout;

  @NonNull
  public final TextView typeText;

  /**
   * Receives views already resolved by bind. The argument order must match the parameter list here
   * and the call in bind, because many parameters share a type and a swap would compile without
   * error.
   */
  private PreviewCardViewLayoutBinding(@NonNull CardView rootView,
      @NonNull LinearLayout attributesContainer, @NonNull AvatarPhoto avatar,
      @NonNull ClientCardView clientView, @NonNull ImageView dateImage, @NonNull TextView dateText,
      @NonNull LinearLayout dateTextContainer, @NonNull ImageView entityImage,
      @NonNull TextView entityText, @NonNull LinearLayout entityTextContainer,
      @NonNull TextView firstText, @NonNull ImageView fitnessView,
      @NonNull RelativeLayout mainContainer, @NonNull LinearLayout mainTextContainer,
      @NonNull DueDateProgressWaveView progressWaveView, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView secondText, @NonNull LinearLayout secondTextContainer,
      @NonNull ImageView secondTextImage, @NonNull TagsPresenterLayout tagsLayout,
      @NonNull TextView typeText) {
    this.rootView = rootView;
    this.attributesContainer = attributesContainer;
    this.avatar = avatar;
    this.clientView = clientView;
    this.dateImage = dateImage;
    this.dateText = dateText;
    this.dateTextContainer = dateTextContainer;
    this.entityImage = entityImage;
    this.entityText = entityText;
    this.entityTextContainer = entityTextContainer;
    this.firstText = firstText;
    this.fitnessView = fitnessView;
    this.mainContainer = mainContainer;
    this.mainTextContainer = mainTextContainer;
    this.progressWaveView = progressWaveView;
    this.relativeLayout = relativeLayout;
    this.secondText = secondText;
    this.secondTextContainer = secondTextContainer;
    this.secondTextImage = secondTextImage;
    this.tagsLayout = tagsLayout;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which yields a detached root with no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays with the addView below, which throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.preview_card_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is the shared path for both inflation routes and for trees inflated elsewhere, so all
    // checks happen there.
    return bind(root);
  }

  @NonNull
  public static PreviewCardViewLayoutBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with its id still set for the error message.
    int id;
    missingId: {
      // Each step records the id first and then looks it up, so the id in scope at a break is
      // always the one that failed. For example, if dateText is absent, id still holds
      // R.id.dateText when control leaves the block.
      id = R.id.attributesContainer;
      // findChildViewById searches beneath the root, and its generic return type is inferred from
      // the variable. A view of the wrong class therefore surfaces as ClassCastException at the
      // assignment rather than as null.
      LinearLayout attributesContainer = ViewBindings.findChildViewById(rootView, id);
      if (attributesContainer == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarPhoto avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.clientView;
      ClientCardView clientView = ViewBindings.findChildViewById(rootView, id);
      if (clientView == null) {
        break missingId;
      }

      id = R.id.dateImage;
      ImageView dateImage = ViewBindings.findChildViewById(rootView, id);
      if (dateImage == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.dateTextContainer;
      LinearLayout dateTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateTextContainer == null) {
        break missingId;
      }

      id = R.id.entityImage;
      ImageView entityImage = ViewBindings.findChildViewById(rootView, id);
      if (entityImage == null) {
        break missingId;
      }

      id = R.id.entityText;
      TextView entityText = ViewBindings.findChildViewById(rootView, id);
      if (entityText == null) {
        break missingId;
      }

      id = R.id.entityTextContainer;
      LinearLayout entityTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (entityTextContainer == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.fitnessView;
      ImageView fitnessView = ViewBindings.findChildViewById(rootView, id);
      if (fitnessView == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      RelativeLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.mainTextContainer;
      LinearLayout mainTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainTextContainer == null) {
        break missingId;
      }

      id = R.id.progressWaveView;
      // A custom view type is matched here only by id, so the layout must declare a
      // DueDateProgressWaveView or a subclass under this id.
      DueDateProgressWaveView progressWaveView = ViewBindings.findChildViewById(rootView, id);
      if (progressWaveView == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.secondTextContainer;
      LinearLayout secondTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondTextContainer == null) {
        break missingId;
      }

      id = R.id.secondTextImage;
      ImageView secondTextImage = ViewBindings.findChildViewById(rootView, id);
      if (secondTextImage == null) {
        break missingId;
      }

      id = R.id.tagsLayout;
      TagsPresenterLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      // This is the last lookup; once it succeeds, every field of the binding has a non-null view.
      id = R.id.typeText;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView, and getRoot relies on that type.
      return new PreviewCardViewLayoutBinding((CardView) rootView, attributesContainer, avatar,
          clientView, dateImage, dateText, dateTextContainer, entityImage, entityText,
          entityTextContainer, firstText, fitnessView, mainContainer, mainTextContainer,
          progressWaveView, relativeLayout, secondText, secondTextContainer, secondTextImage,
          tagsLayout, typeText);
    }
    // getResourceName turns the failing id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
