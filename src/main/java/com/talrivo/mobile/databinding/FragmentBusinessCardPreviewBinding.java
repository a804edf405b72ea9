/*
 * Binds fragment_business_card_preview. bind finds the two AppCompatButtons, the container
 * LinearLayout and the TopInfoGroup under the root, in alphabetical order of their ids, and builds
 * the binding only when all four exist. inflate is the usual entry: it creates the layout and
 * passes its root to bind. The same bind also works on a view inflated elsewhere.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.Forms.TopInfoGroup;
import com.talrivo.mobile.R;

/**
 * Binds fragment_business_card_preview: the info header, the rows read from a business card and
 * the two create buttons.
 */
public final class FragmentBusinessCardPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton accountContactButton;

  @NonNull
  public final AppCompatButton contactButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TopInfoGroup infoGroup;

  private FragmentBusinessCardPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton accountContactButton, @NonNull AppCompatButton contactButton,
      @NonNull LinearLayout container, @NonNull TopInfoGroup infoGroup) {
    this.rootView = rootView;
    this.accountContactButton = accountContactButton;
    this.contactButton = contactButton;
    this.container = container;
    this.infoGroup = infoGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessCardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessCardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_business_card_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessCardPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before the lookup, so after any break id identifies exactly the view
    // that was not found.
    missingId: {
      id = R.id.account_contact_button;
      AppCompatButton accountContactButton = ViewBindings.findChildViewById(rootView, id);
      if (accountContactButton == null) {
        break missingId;
      }

      id = R.id.contact_button;
      AppCompatButton contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      // container is a LinearLayout below the root; the lookup never returns rootView itself.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.info_group;
      // The lookup casts to TopInfoGroup, so the view with id info_group must be that class or a
      // subclass.
      TopInfoGroup infoGroup = ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      return new FragmentBusinessCardPreviewBinding((LinearLayout) rootView, accountContactButton,
          contactButton, container, infoGroup);
    }
    // With no info_group in the layout, the message reads Missing required view with ID:
    // com.talrivo.mobile:id/info_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
