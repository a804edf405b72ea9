/*
 * Binds the element_add_comment layout, a FrameLayout holding an ImageButton, a plain View, an
 * EditText and a LinearLayout. inflate creates the root and hands it to bind. bind resolves the
 * four children in the order add_comment_btn, bottom_btn_divider, comment_edit, hint_layout. The
 * first one not found ends binding with an exception naming its id.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class ElementAddCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under R.id.add_comment_btn. The field is typed ImageButton, so a view of another class
   * under that id throws ClassCastException during bind.
   */
  @NonNull
  public final ImageButton addCommentBtn;

  /**
   * Typed as plain View, so this lookup accepts any view class under R.id.bottom_btn_divider.
   */
  @NonNull
  public final View bottomBtnDivider;

  @NonNull
  public final EditText commentEdit;

  @NonNull
  public final LinearLayout hintLayout;

  private ElementAddCommentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton addCommentBtn, @NonNull View bottomBtnDivider,
      @NonNull EditText commentEdit, @NonNull LinearLayout hintLayout) {
    this.rootView = rootView;
    this.addCommentBtn = addCommentBtn;
    this.bottomBtnDivider = bottomBtnDivider;
    this.commentEdit = commentEdit;
    this.hintLayout = hintLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementAddCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementAddCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only. The explicit addView below attaches the view and
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.element_add_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementAddCommentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This is the first lookup. If it fails, R.id.add_comment_btn is reported whatever else is
      // missing.
      id = R.id.add_comment_btn;
      ImageButton addCommentBtn = ViewBindings.findChildViewById(rootView, id);
      if (addCommentBtn == null) {
        break missingId;
      }

      id = R.id.bottom_btn_divider;
      View bottomBtnDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnDivider == null) {
        break missingId;
      }

      id = R.id.comment_edit;
      EditText commentEdit = ViewBindings.findChildViewById(rootView, id);
      if (commentEdit == null) {
        break missingId;
      }

      id = R.id.hint_layout;
      // This is the last lookup. Reaching the constructor means all four children were found.
      LinearLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and the root is cast to
      // FrameLayout, which throws ClassCastException for any other root class.
      return new ElementAddCommentBinding((FrameLayout) rootView, addCommentBtn, bottomBtnDivider,
          commentEdit, hintLayout);
    }
    // For example, with comment_edit and hint_layout both missing, the break happens while id is
    // R.id.comment_edit, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
