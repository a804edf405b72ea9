/*
 * Binds the views of voyager_address_book_item_layout to typed fields. inflate builds the view
 * tree and passes its root to bind. bind finds a ViewStub, a name TextView and two
 * VoyagerAddressBookItemRowView children, then wraps them with the ConstraintLayout root. The
 * lookups run in a fixed order, and the first missing child stops binding with a
 * NullPointerException that names its id, so a returned binding has every field set.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Fragments.Voyager.View.VoyagerAddressBookItemRowView;
import com.talrivo.mobile.R;

public final class VoyagerAddressBookItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the stub object itself. Once the stub is inflated it leaves the hierarchy, so the
   * inflated view has to come from the result of ViewStub.inflate, not from this field.
   */
  @NonNull
  public final ViewStub leftView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final VoyagerAddressBookItemRowView row1;

  @NonNull
  public final VoyagerAddressBookItemRowView row2;

  private VoyagerAddressBookItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub leftView, @NonNull TextView nameText,
      @NonNull VoyagerAddressBookItemRowView row1, @NonNull VoyagerAddressBookItemRowView row2) {
    this.rootView = rootView;
    this.leftView = leftView;
    this.nameText = nameText;
    this.row1 = row1;
    this.row2 = row2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoyagerAddressBookItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false for attaching, so the parent only supplies layout params and the root
   * is added by hand afterwards. A true attachToParent therefore needs a non-null parent.
   */
  @NonNull
  public static VoyagerAddressBookItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voyager_address_book_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoyagerAddressBookItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.leftView;
      ViewStub leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.row1;
      VoyagerAddressBookItemRowView row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      VoyagerAddressBookItemRowView row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a missing child is reported
      // before a root that is not a ConstraintLayout fails this cast.
      return new VoyagerAddressBookItemLayoutBinding((ConstraintLayout) rootView, leftView,
          nameText, row1, row2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
