/*
 * Holds typed references to the views of element_attach_doc_fileinfo: the file input, the icon,
 * two buttons and two texts. inflate creates the layout and hands its root to bind. bind looks up
 * each required view under that root in a fixed order and builds the binding only when all six are
 * found, so every field is non-null afterwards. A missing view aborts binding with an exception
 * that names the view's resource.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.Forms.Inputs.EnhancedFileInputWithCancel;
import com.talrivo.mobile.R;

/**
 * Binds element_attach_doc_fileinfo: the editable file name of an attached document, its icon,
 * name and size, and its preview and delete buttons.
 */
public final class ElementAttachDocFileinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EnhancedFileInputWithCancel fileInput;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageButton listButtonSetDelete;

  @NonNull
  public final ImageButton previewButton;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private ElementAttachDocFileinfoBinding(@NonNull LinearLayout rootView,
      @NonNull EnhancedFileInputWithCancel fileInput, @NonNull ImageView icon,
      @NonNull ImageButton listButtonSetDelete, @NonNull ImageButton previewButton,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.fileInput = fileInput;
    this.icon = icon;
    this.listButtonSetDelete = listButtonSetDelete;
    this.previewButton = previewButton;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementAttachDocFileinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementAttachDocFileinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root afterwards lets the parent supply
    // layout parameters. It also means bind receives the inflated root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.element_attach_doc_fileinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementAttachDocFileinfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for all lookups. Every null result breaks to the code
    // after it with id still holding the id that failed, and a full set of views returns from
    // inside the block.
    missingId: {
      id = R.id.file_input;
      // findChildViewById searches the views under rootView and returns the view already typed as
      // EnhancedFileInputWithCancel. A view with this id but another class fails with
      // ClassCastException.
      EnhancedFileInputWithCancel fileInput = ViewBindings.findChildViewById(rootView, id);
      if (fileInput == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.list_button_set_delete;
      ImageButton listButtonSetDelete = ViewBindings.findChildViewById(rootView, id);
      if (listButtonSetDelete == null) {
        break missingId;
      }

      id = R.id.preview_button;
      ImageButton previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new ElementAttachDocFileinfoBinding((LinearLayout) rootView, fileInput, icon,
          listButtonSetDelete, previewButton, primaryText, secondaryText);
    }
    // getResourceName turns the int id into package:type/name text, so a missing preview button
    // yields a message ending in com.talrivo.mobile:id/preview_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
