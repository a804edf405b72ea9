/*
 * Binds the login carousel layout, made up of a ViewPager, its circle page indicator and the login
 * button row. inflate creates the tree from R.layout.fragment_login_carousel and passes the root
 * to bind. bind checks carouselViewPager, circlePageIndicator, loginButton and loginButtons in
 * that order. It returns a binding only if all four are found, and otherwise throws naming the
 * first one absent.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.CirclePageIndicator;

public final class FragmentLoginCarouselBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager carouselViewPager;

  @NonNull
  public final CirclePageIndicator circlePageIndicator;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final LinearLayout loginButtons;

  /**
   * Private; only bind builds instances, after every lookup succeeded.
   */
  private FragmentLoginCarouselBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager carouselViewPager, @NonNull CirclePageIndicator circlePageIndicator,
      @NonNull AppCompatButton loginButton, @NonNull LinearLayout loginButtons) {
    this.rootView = rootView;
    this.carouselViewPager = carouselViewPager;
    this.circlePageIndicator = circlePageIndicator;
    this.loginButton = loginButton;
    this.loginButtons = loginButtons;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root that bind expects; attaching is
    // done by hand below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginCarouselBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.carouselViewPager;
      ViewPager carouselViewPager = ViewBindings.findChildViewById(rootView, id);
      if (carouselViewPager == null) {
        break missingId;
      }

      id = R.id.circlePageIndicator;
      // Assigning the lookup result to CirclePageIndicator casts it, so a view of another class
      // under this id throws ClassCastException rather than breaking out with the missing-view
      // error.
      CirclePageIndicator circlePageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circlePageIndicator == null) {
        break missingId;
      }

      id = R.id.loginButton;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginButtons;
      LinearLayout loginButtons = ViewBindings.findChildViewById(rootView, id);
      if (loginButtons == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a different root type throws ClassCastException.
      return new FragmentLoginCarouselBinding((FrameLayout) rootView, carouselViewPager,
          circlePageIndicator, loginButton, loginButtons);
    }
    // Reached only from a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
