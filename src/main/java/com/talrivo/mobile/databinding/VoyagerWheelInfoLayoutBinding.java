/*
 * Binds the voyager_wheel_info_layout tree, where a ConstraintLayout root holds an info
 * LinearLayout, a title text view and a WheelView. inflate creates the tree, may add it to a
 * parent, and hands it to bind. bind searches for the three children in order and returns a
 * binding only if every one is present. The first missing child stops the search and throws a
 * NullPointerException naming its ID.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.WheelView.WheelView;

public final class VoyagerWheelInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID among the root's descendants, unlike a root-level layout, which would not be
   * searched.
   */
  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WheelView wheelView;

  private VoyagerWheelInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout infoLayout, @NonNull TextView titleText,
      @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoyagerWheelInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoyagerWheelInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent only shapes the root's layout params. Attachment is done separately and,
    // when requested, requires a non-null parent.
    View root = inflater.inflate(R.layout.voyager_wheel_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoyagerWheelInfoLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup. For example, a layout lacking wheelView breaks out with id equal
    // to R.id.wheelView, and that name is reported.
    int id;
    missingId: {
      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.wheelView;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // Only reached with all three children non-null. The ConstraintLayout cast throws
      // ClassCastException for any other root type.
      return new VoyagerWheelInfoLayoutBinding((ConstraintLayout) rootView, infoLayout, titleText,
          wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
