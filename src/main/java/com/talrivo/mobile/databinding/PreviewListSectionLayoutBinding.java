/*
 * Binds the section header layout: a FrameLayout root with a top divider, an image and a text view
 * exposed as final fields. inflate inflates without attaching, optionally adds the root to the
 * parent, then calls bind. bind looks up the three children in a fixed order and fails on the
 * first one that is absent. The fields are set once in the private constructor, so a binding
 * always holds all three views.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class PreviewListSectionLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView sectionImg;

  @NonNull
  public final TextView sectionText;

  private PreviewListSectionLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull View dividerTop, @NonNull ImageView sectionImg, @NonNull TextView sectionText) {
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.sectionImg = sectionImg;
    this.sectionText = sectionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewListSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewListSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root instead of the parent, so bind receives the
    // view it casts to FrameLayout.
    View root = inflater.inflate(R.layout.preview_list_section_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewListSectionLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // The order matters only for the error: if both divider_top and section_img were missing,
      // the message names divider_top, because the block exits at the first null.
      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.section_img;
      ImageView sectionImg = ViewBindings.findChildViewById(rootView, id);
      if (sectionImg == null) {
        break missingId;
      }

      id = R.id.section_text;
      TextView sectionText = ViewBindings.findChildViewById(rootView, id);
      if (sectionText == null) {
        break missingId;
      }

      return new PreviewListSectionLayoutBinding((FrameLayout) rootView, dividerTop, sectionImg,
          sectionText);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
