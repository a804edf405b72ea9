/*
 * Holds typed references to the views of the multiline ranking list item layout, a LinearLayout
 * root with ten required children. inflate creates the tree from
 * R.layout.element_list_item_multiline_ranking and always ends in bind. bind resolves each child
 * by ID and only then calls the private constructor. A binding either comes back with every field
 * set or is never created, because bind throws at the first absent view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.TagsPresenterLayout;

public final class ElementListItemMultilineRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fitnessView;

  @NonNull
  public final ImageView imgClosingDateOverdue;

  @NonNull
  public final ImageView imgNotOwnerOverdue;

  @NonNull
  public final ImageView imgRecurrence;

  @NonNull
  public final View previewDivider;

  @NonNull
  public final TextView primaryInfoText;

  @NonNull
  public final LinearLayout secondInfoLayout;

  @NonNull
  public final TextView secondInfoText;

  @NonNull
  public final TagsPresenterLayout tagsLayout;

  @NonNull
  public final TextView thirdInfoText;

  /**
   * Only bind calls this, after every argument has passed its null check, so the final fields need
   * no checks of their own.
   */
  private ElementListItemMultilineRankingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fitnessView, @NonNull ImageView imgClosingDateOverdue,
      @NonNull ImageView imgNotOwnerOverdue, @NonNull ImageView imgRecurrence,
      @NonNull View previewDivider, @NonNull TextView primaryInfoText,
      @NonNull LinearLayout secondInfoLayout, @NonNull TextView secondInfoText,
      @NonNull TagsPresenterLayout tagsLayout, @NonNull TextView thirdInfoText) {
    this.rootView = rootView;
    this.fitnessView = fitnessView;
    this.imgClosingDateOverdue = imgClosingDateOverdue;
    this.imgNotOwnerOverdue = imgNotOwnerOverdue;
    this.imgRecurrence = imgRecurrence;
    this.previewDivider = previewDivider;
    this.primaryInfoText = primaryInfoText;
    this.secondInfoLayout = secondInfoLayout;
    this.secondInfoText = secondInfoText;
    this.tagsLayout = tagsLayout;
    this.thirdInfoText = thirdInfoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementListItemMultilineRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementListItemMultilineRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches manually, so the inflated item root, not parent, is what bind
    // receives. When a parent is given, it only shapes the root's layout params.
    View root = inflater.inflate(R.layout.element_list_item_multiline_ranking, parent, false);
    // attachToParent true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order listed, so if both fitnessView and tagsLayout are absent, only
   * fitnessView is named in the exception.
   */
  @NonNull
  public static ElementListItemMultilineRankingBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.fitnessView;
      ImageView fitnessView = ViewBindings.findChildViewById(rootView, id);
      if (fitnessView == null) {
        break missingId;
      }

      id = R.id.img_closing_date_overdue;
      ImageView imgClosingDateOverdue = ViewBindings.findChildViewById(rootView, id);
      if (imgClosingDateOverdue == null) {
        break missingId;
      }

      id = R.id.img_not_owner_overdue;
      ImageView imgNotOwnerOverdue = ViewBindings.findChildViewById(rootView, id);
      if (imgNotOwnerOverdue == null) {
        break missingId;
      }

      id = R.id.img_recurrence;
      ImageView imgRecurrence = ViewBindings.findChildViewById(rootView, id);
      if (imgRecurrence == null) {
        break missingId;
      }

      id = R.id.previewDivider;
      // Declared as plain View, so a view of any class with this ID is accepted. The typed lookups
      // around it cast their results and throw ClassCastException on a class mismatch.
      View previewDivider = ViewBindings.findChildViewById(rootView, id);
      if (previewDivider == null) {
        break missingId;
      }

      id = R.id.primary_info_text;
      TextView primaryInfoText = ViewBindings.findChildViewById(rootView, id);
      if (primaryInfoText == null) {
        break missingId;
      }

      id = R.id.second_info_layout;
      LinearLayout secondInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInfoLayout == null) {
        break missingId;
      }

      id = R.id.second_info_text;
      TextView secondInfoText = ViewBindings.findChildViewById(rootView, id);
      if (secondInfoText == null) {
        break missingId;
      }

      id = R.id.tagsLayout;
      TagsPresenterLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.third_info_text;
      TextView thirdInfoText = ViewBindings.findChildViewById(rootView, id);
      if (thirdInfoText == null) {
        break missingId;
      }

      // The root cast runs only after all ten children are found, so a non-LinearLayout root fails
      // here rather than earlier.
      return new ElementListItemMultilineRankingBinding((LinearLayout) rootView, fitnessView,
          imgClosingDateOverdue, imgNotOwnerOverdue, imgRecurrence, previewDivider,
          primaryInfoText, secondInfoLayout, secondInfoText, tagsLayout, thirdInfoText);
    }
    // id still holds the value set just before the failed lookup, for example
    // R.id.second_info_layout if that view was null. getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
