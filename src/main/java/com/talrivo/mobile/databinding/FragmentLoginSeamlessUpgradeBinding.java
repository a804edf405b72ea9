/*
 * Binds the twelve named views of the seamless-upgrade login layout to final fields: text views,
 * buttons, a scroll container, a separator and a ViewFlipper. inflate turns
 * R.layout.fragment_login_seamless_upgrade into a view tree and passes its root to bind. bind
 * looks up the twelve ids in the order the fields are listed and builds the binding only when
 * every one resolves. On the first failed lookup it throws NullPointerException carrying that id's
 * resource name, so later ids are never checked. The binding keeps no state beyond these
 * references and the root.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class FragmentLoginSeamlessUpgradeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatButton googlePlayButton;

  @NonNull
  public final ScrollView mainLayout;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View orOptionSeparator;

  @NonNull
  public final AppCompatTextView orOptionText;

  @NonNull
  public final LinearLayout refreshInfo;

  @NonNull
  public final AppCompatButton switchSpaceButton;

  @NonNull
  public final AppCompatTextView syncTextView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatButton tryAgainButton;

  @NonNull
  public final AppCompatButton upgradeSpaceButton;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private; bind is its only caller and passes only views it has already found.
   */
  private FragmentLoginSeamlessUpgradeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView description, @NonNull AppCompatButton googlePlayButton,
      @NonNull ScrollView mainLayout, @NonNull View orOptionSeparator,
      @NonNull AppCompatTextView orOptionText, @NonNull LinearLayout refreshInfo,
      @NonNull AppCompatButton switchSpaceButton, @NonNull AppCompatTextView syncTextView,
      @NonNull AppCompatTextView title, @NonNull AppCompatButton tryAgainButton,
      @NonNull AppCompatButton upgradeSpaceButton, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.description = description;
    this.googlePlayButton = googlePlayButton;
    this.mainLayout = mainLayout;
    this.orOptionSeparator = orOptionSeparator;
    this.orOptionText = orOptionText;
    this.refreshInfo = refreshInfo;
    this.switchSpaceButton = switchSpaceButton;
    this.syncTextView = syncTextView;
    this.title = title;
    this.tryAgainButton = tryAgainButton;
    this.upgradeSpaceButton = upgradeSpaceButton;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root, which is separate from the twelve looked-up fields.
    return rootView;
  }

  @NonNull
  public static FragmentLoginSeamlessUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not built for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginSeamlessUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root that bind casts; attaching
    // happens below.
    View root = inflater.inflate(R.layout.fragment_login_seamless_upgrade, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginSeamlessUpgradeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.description;
      // Each lookup sets id before searching; for example, if refreshInfo and viewFlipper are both
      // absent, the break at refreshInfo ends the block and the message names refreshInfo.
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.googlePlayButton;
      AppCompatButton googlePlayButton = ViewBindings.findChildViewById(rootView, id);
      if (googlePlayButton == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ScrollView mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.orOptionSeparator;
      // Declared as View, so this check fails only when the view is absent, never because of its
      // class.
      View orOptionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (orOptionSeparator == null) {
        break missingId;
      }

      id = R.id.orOptionText;
      AppCompatTextView orOptionText = ViewBindings.findChildViewById(rootView, id);
      if (orOptionText == null) {
        break missingId;
      }

      id = R.id.refreshInfo;
      LinearLayout refreshInfo = ViewBindings.findChildViewById(rootView, id);
      if (refreshInfo == null) {
        break missingId;
      }

      id = R.id.switchSpaceButton;
      AppCompatButton switchSpaceButton = ViewBindings.findChildViewById(rootView, id);
      if (switchSpaceButton == null) {
        break missingId;
      }

      id = R.id.syncTextView;
      AppCompatTextView syncTextView = ViewBindings.findChildViewById(rootView, id);
      if (syncTextView == null) {
        break missingId;
      }

      id = R.id.title;
      // Lookups assigned to a specific class, such as AppCompatTextView here, cast the result, so
      // a view of another class under the id throws ClassCastException instead of the missing-view
      // error.
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tryAgainButton;
      AppCompatButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      id = R.id.upgradeSpaceButton;
      AppCompatButton upgradeSpaceButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeSpaceButton == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // All twelve lookups passed; the root is cast to FrameLayout, which throws
      // ClassCastException for any other root type.
      return new FragmentLoginSeamlessUpgradeBinding((FrameLayout) rootView, description,
          googlePlayButton, mainLayout, orOptionSeparator, orOptionText, refreshInfo,
          switchSpaceButton, syncTextView, title, tryAgainButton, upgradeSpaceButton, viewFlipper);
    }
    // Reached only via a break; converts the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
