/*
 * Binds fragment_sync_navigation: two buttons in a buttons row, title and subtitle texts, an
 * image, a TextureView and a PercentRelativeLayout, under a LinearLayout root that is also exposed
 * as fullBackground. inflate builds the tree and passes it to bind. bind checks seven child ids in
 * a fixed order and casts the root for fullBackground and again for the constructor. The first
 * missing id ends in a NullPointerException naming it; a root of the wrong type ends in a
 * ClassCastException.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

import me.grantland.widget.AutofitTextView;

public final class FragmentSyncNavigationBinding implements ViewBinding {
  /**
   * The same object as fullBackground, since bind takes both from the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final AppCompatButton cancelButton;

  /**
   * Not looked up by id: bind assigns the root view itself to this field.
   */
  @NonNull
  public final LinearLayout fullBackground;

  @NonNull
  public final PercentRelativeLayout percentRelativeLayout;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final ImageView syncImage;

  @NonNull
  public final AutofitTextView textSubtitle;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final TextureView textureView;

  /**
   * Private, so instances come only from bind, once every looked-up view is non-null.
   */
  private FragmentSyncNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull AppCompatButton cancelButton,
      @NonNull LinearLayout fullBackground, @NonNull PercentRelativeLayout percentRelativeLayout,
      @NonNull AppCompatButton submitButton, @NonNull ImageView syncImage,
      @NonNull AutofitTextView textSubtitle, @NonNull AppCompatTextView textTitle,
      @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.cancelButton = cancelButton;
    this.fullBackground = fullBackground;
    this.percentRelativeLayout = percentRelativeLayout;
    this.submitButton = submitButton;
    this.syncImage = syncImage;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; addView attaches, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_sync_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncNavigationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its resource name is reported.
    int id;
    // Each lookup stores its id before searching, so after a break, id names the first view not
    // found. If submit_button is missing, for example, sync_image and the later ids are never
    // checked.
    missingId: {
      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own id could never match;
      // the root is used directly instead. This cast runs before the last five lookups, so a root
      // that is not a LinearLayout fails here with ClassCastException. No id is set for this step,
      // and no break follows it.
      LinearLayout fullBackground = (LinearLayout) rootView;

      id = R.id.percent_relative_layout;
      PercentRelativeLayout percentRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (percentRelativeLayout == null) {
        break missingId;
      }

      id = R.id.submit_button;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.sync_image;
      ImageView syncImage = ViewBindings.findChildViewById(rootView, id);
      if (syncImage == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      AutofitTextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Last required view; once it is found, no path remains that reaches the exception.
      id = R.id.texture_view;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      // The same cast as for fullBackground, so both references point to one LinearLayout.
      return new FragmentSyncNavigationBinding((LinearLayout) rootView, buttonsLayout, cancelButton,
          fullBackground, percentRelativeLayout, submitButton, syncImage, textSubtitle, textTitle,
          textureView);
    }
    // The resource name of the failing id, in "package:id/name" form, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
