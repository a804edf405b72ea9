/*
 * Binds the login space info layout: a LinearLayout root with an avatar image and three text views
 * for name, reason and additional info. The inflate overloads inflate the layout without attaching
 * it, add it to the parent when asked, and then pass it to bind. bind looks up the four children
 * by id in a fixed order, starting with the additional-info text. It throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;

public final class LoginSpaceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoSpaceAditionalInfo;

  @NonNull
  public final AvatarPhoto infoSpaceImage;

  @NonNull
  public final TextView infoSpaceName;

  @NonNull
  public final TextView infoSpaceReason;

  private LoginSpaceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView infoSpaceAditionalInfo, @NonNull AvatarPhoto infoSpaceImage,
      @NonNull TextView infoSpaceName, @NonNull TextView infoSpaceReason) {
    this.rootView = rootView;
    this.infoSpaceAditionalInfo = infoSpaceAditionalInfo;
    this.infoSpaceImage = infoSpaceImage;
    this.infoSpaceName = infoSpaceName;
    this.infoSpaceReason = infoSpaceReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSpaceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from a parent and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginSpaceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false yields the layout's own LinearLayout root, which bind then searches.
    View root = inflater.inflate(R.layout.login_space_info, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSpaceInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // On a failed lookup the break keeps id at the missing view. If both the additional info and
    // the image are missing, the message names the additional info, because it is checked first.
    missingId: {
      id = R.id.infoSpaceAditionalInfo;
      TextView infoSpaceAditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (infoSpaceAditionalInfo == null) {
        break missingId;
      }

      id = R.id.infoSpaceImage;
      // The image view must be an AvatarPhoto. The lookup is typed, so a view of another class
      // with this id is not accepted as valid.
      AvatarPhoto infoSpaceImage = ViewBindings.findChildViewById(rootView, id);
      if (infoSpaceImage == null) {
        break missingId;
      }

      id = R.id.infoSpaceName;
      TextView infoSpaceName = ViewBindings.findChildViewById(rootView, id);
      if (infoSpaceName == null) {
        break missingId;
      }

      id = R.id.infoSpaceReason;
      TextView infoSpaceReason = ViewBindings.findChildViewById(rootView, id);
      if (infoSpaceReason == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LoginSpaceInfoBinding((LinearLayout) rootView, infoSpaceAditionalInfo,
          infoSpaceImage, infoSpaceName, infoSpaceReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
