/*
 * Gives typed access to the views of the fragment_login_sso layout, so callers can use them
 * without looking each one up by id. Either inflate overload inflates that layout and passes the
 * result to bind. bind looks up each required child by id and stops at the first one that is
 * absent, throwing a NullPointerException that names it. Otherwise it passes every view to the
 * private constructor. The fields are final and set once there, so an instance describes exactly
 * one inflated view tree, and getRoot returns the top view of that tree.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.Login.LoginInput;
import com.talrivo.mobile.Elements.Login.LoginLoggedUser;
import com.talrivo.mobile.Elements.Login.PasswordLoginInput;
import com.talrivo.mobile.Elements.Login.SsoButton;
import com.talrivo.mobile.R;

public final class FragmentLoginSsoBinding implements ViewBinding {
  /**
   * Top of the inflated tree, which bind casts to ConstraintLayout before it is stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final LoginInput emailInput;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final SsoButton googleSsoButton;

  /**
   * A ConstraintLayout Group helper, looked up like any other child; the views it covers are
   * declared in the layout, not in this class.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final FrameLayout info;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final FrameLayout input;

  @NonNull
  public final LoginLoggedUser loggedUser;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final SsoButton msSsoButton;

  @NonNull
  public final PasswordLoginInput passwordInput;

  /**
   * Same object as rootView, exposed publicly under its own name; bind fills it with a cast rather
   * than a search.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout ssoGroup;

  @NonNull
  public final TextView versionNumber;

  private FragmentLoginSsoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
      @NonNull LoginInput emailInput, @NonNull TextView forgotPassword,
      @NonNull SsoButton googleSsoButton, @NonNull Group group, @NonNull FrameLayout info,
      @NonNull TextView infoText, @NonNull FrameLayout input, @NonNull LoginLoggedUser loggedUser,
      @NonNull AppCompatImageView logo, @NonNull SsoButton msSsoButton,
      @NonNull PasswordLoginInput passwordInput, @NonNull ConstraintLayout root,
      @NonNull LinearLayout ssoGroup, @NonNull TextView versionNumber) {
    this.rootView = rootView;
    this.button = button;
    this.emailInput = emailInput;
    this.forgotPassword = forgotPassword;
    this.googleSsoButton = googleSsoButton;
    this.group = group;
    this.info = info;
    this.infoText = infoText;
    this.input = input;
    this.loggedUser = loggedUser;
    this.logo = logo;
    this.msSsoButton = msSsoButton;
    this.passwordInput = passwordInput;
    this.root = root;
    this.ssoGroup = ssoGroup;
    this.versionNumber = versionNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, the same instance also held in root.
    return rootView;
  }

  @NonNull
  public static FragmentLoginSsoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent from which to build layout params for the top
    // view, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginSsoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params; any attaching is
    // done by addView below, and both paths then lead to bind.
    View root = inflater.inflate(R.layout.fragment_login_sso, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required child is missing, the root has already been added
    // to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentLoginSsoBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break it still names the view that was not found.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor call and landing
    // on the exception code below.
    missingId: {
      id = R.id.button;
      // findChildViewById searches only the descendants of rootView and returns null when rootView
      // is not a ViewGroup, so such a root fails at this first check. Its result is cast to the
      // declared type, so a view of another class under this id throws ClassCastException.
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.emailInput;
      LoginInput emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.googleSsoButton;
      SsoButton googleSsoButton = ViewBindings.findChildViewById(rootView, id);
      if (googleSsoButton == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.info;
      FrameLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.input;
      FrameLayout input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.loggedUser;
      LoginLoggedUser loggedUser = ViewBindings.findChildViewById(rootView, id);
      if (loggedUser == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.msSsoButton;
      SsoButton msSsoButton = ViewBindings.findChildViewById(rootView, id);
      if (msSsoButton == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      PasswordLoginInput passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // The top view is taken by cast instead of a search because the child search never inspects
      // rootView itself. A ViewGroup root of another class fails here with ClassCastException, but
      // only once the twelve earlier views were found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.ssoGroup;
      LinearLayout ssoGroup = ViewBindings.findChildViewById(rootView, id);
      if (ssoGroup == null) {
        break missingId;
      }

      id = R.id.versionNumber;
      TextView versionNumber = ViewBindings.findChildViewById(rootView, id);
      if (versionNumber == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; rootView is stored twice, once as the
      // private rootView and once as root.
      return new FragmentLoginSsoBinding((ConstraintLayout) rootView, button, emailInput,
          forgotPassword, googleSsoButton, group, info, infoText, input, loggedUser, logo,
          msSsoButton, passwordInput, root, ssoGroup, versionNumber);
    }
    // getResourceName gives a package:type/entry name for the failed id; for example, if
    // emailInput is the first view absent, the message ends with id/emailInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
