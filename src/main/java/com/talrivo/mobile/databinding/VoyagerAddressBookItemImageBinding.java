/*
 * Binds a FrameLayout root that contains one required DetailPhotoView. bind finds it by id and
 * throws with the id's resource name when it is absent. Otherwise it wraps root and photo in the
 * binding that inflate also returns.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.DetailPhotoView;

public final class VoyagerAddressBookItemImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DetailPhotoView photoView;

  private VoyagerAddressBookItemImageBinding(@NonNull FrameLayout rootView,
      @NonNull DetailPhotoView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoyagerAddressBookItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoyagerAddressBookItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params at inflation. The view is attached afterwards only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.voyager_address_book_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoyagerAddressBookItemImageBinding bind(@NonNull View rootView) {
    // With one required child, the lookup is checked inline instead of through a labeled block. A
    // view of another type with this id throws ClassCastException.
    int id = R.id.photoView;
    DetailPhotoView photoView = ViewBindings.findChildViewById(rootView, id);
    if (photoView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new VoyagerAddressBookItemImageBinding((FrameLayout) rootView, photoView);
  }
}
