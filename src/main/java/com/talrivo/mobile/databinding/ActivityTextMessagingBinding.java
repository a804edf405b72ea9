/*
 * Binds the text messaging activity layout, whose root is the custom TextMessagingRootLayout, to
 * typed fields for a RecyclerView and five included sections: the answering bar, two user info
 * panels, the toolbar and the progress layer. Inflation always goes through bind, which checks the
 * children one at a time in a fixed order. It returns a complete instance, or throws naming the
 * first id it could not find. The root is exposed twice, through getRoot and as mainLayout.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Core.TextMessaging.View.TextMessagingRootLayout;
import com.talrivo.mobile.R;

public final class ActivityTextMessagingBinding implements ViewBinding {
  @NonNull
  private final TextMessagingRootLayout rootView;

  @NonNull
  public final TextMessagingAnsweringBarBinding answeringBar;

  /**
   * externUserInfo and myUserInfo share the binding type TextMessagingUserInfoBinding, so the two
   * panels are told apart only by the id each was found under.
   */
  @NonNull
  public final TextMessagingUserInfoBinding externUserInfo;

  /**
   * Holds the same object as rootView. bind casts the root itself instead of searching for it,
   * because findChildViewById only searches below the root.
   */
  @NonNull
  public final TextMessagingRootLayout mainLayout;

  @NonNull
  public final ToolbarLayoutBinding mainToolbar;

  @NonNull
  public final TextMessagingUserInfoBinding myUserInfo;

  @NonNull
  public final ProgressLayerBinding progressLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityTextMessagingBinding(@NonNull TextMessagingRootLayout rootView,
      @NonNull TextMessagingAnsweringBarBinding answeringBar,
      @NonNull TextMessagingUserInfoBinding externUserInfo,
      @NonNull TextMessagingRootLayout mainLayout, @NonNull ToolbarLayoutBinding mainToolbar,
      @NonNull TextMessagingUserInfoBinding myUserInfo,
      @NonNull ProgressLayerBinding progressLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.answeringBar = answeringBar;
    this.externUserInfo = externUserInfo;
    this.mainLayout = mainLayout;
    this.mainToolbar = mainToolbar;
    this.myUserInfo = myUserInfo;
    this.progressLayout = progressLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public TextMessagingRootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextMessagingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextMessagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater resolve the root's layout attributes without attaching it.
    // When attachToParent is true the manual addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_text_messaging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextMessagingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.answeringBar;
      View answeringBar = ViewBindings.findChildViewById(rootView, id);
      if (answeringBar == null) {
        break missingId;
      }
      TextMessagingAnsweringBarBinding binding_answeringBar = TextMessagingAnsweringBarBinding.bind(answeringBar);

      id = R.id.externUserInfo;
      View externUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (externUserInfo == null) {
        break missingId;
      }
      TextMessagingUserInfoBinding binding_externUserInfo = TextMessagingUserInfoBinding.bind(externUserInfo);

      // There is no lookup or null check here. id keeps the previous child's value, which does no
      // harm because the next lookup reassigns it before any break.
      TextMessagingRootLayout mainLayout = (TextMessagingRootLayout) rootView;

      id = R.id.main_toolbar;
      View mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_mainToolbar = ToolbarLayoutBinding.bind(mainToolbar);

      id = R.id.myUserInfo;
      View myUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (myUserInfo == null) {
        break missingId;
      }
      TextMessagingUserInfoBinding binding_myUserInfo = TextMessagingUserInfoBinding.bind(myUserInfo);

      id = R.id.progressLayout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      ProgressLayerBinding binding_progressLayout = ProgressLayerBinding.bind(progressLayout);

      id = R.id.recyclerView;
      // The lookup result is cast to RecyclerView at this assignment, so a view with this id of
      // another type throws ClassCastException instead of taking the missing-id path.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityTextMessagingBinding((TextMessagingRootLayout) rootView,
          binding_answeringBar, binding_externUserInfo, mainLayout, binding_mainToolbar,
          binding_myUserInfo, binding_progressLayout, recyclerView);
    }
    // Example: if the layout lacked only progressLayout, every earlier lookup succeeds and id is
    // R.id.progressLayout at the break. getResourceName turns that into a name of the form
    // package:id/progressLayout, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
