/*
 * Binds the element_pager_picker layout: two arrow TextViews, a PagerTabStripEx, a ViewPagerEx,
 * and the LinearLayout root, which is exposed both through getRoot and as rootInputLayout. bind
 * resolves the four child IDs beneath the root in the order arrowLeft, arrowRight, pagerTabStrip,
 * viewPager, and throws for the first one missing. On any instance bind returns, rootInputLayout
 * and rootView are the same object.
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

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.PagerTabStripEx;
import com.talrivo.mobile.UI.ViewPagerEx;

public final class ElementPagerPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView arrowLeft;

  @NonNull
  public final TextView arrowRight;

  @NonNull
  public final PagerTabStripEx pagerTabStrip;

  @NonNull
  public final LinearLayout rootInputLayout;

  @NonNull
  public final ViewPagerEx viewPager;

  private ElementPagerPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView arrowLeft,
      @NonNull TextView arrowRight, @NonNull PagerTabStripEx pagerTabStrip,
      @NonNull LinearLayout rootInputLayout, @NonNull ViewPagerEx viewPager) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.pagerTabStrip = pagerTabStrip;
    this.rootInputLayout = rootInputLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPagerPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPagerPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after a detached inflate keeps the view handed to bind equal to the
    // layout's LinearLayout root, which bind casts twice.
    View root = inflater.inflate(R.layout.element_pager_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPagerPickerBinding bind(@NonNull View rootView) {
    int id;
    // id is not reassigned for the root input layout, so a failure can only ever name one of the
    // four child IDs.
    missingId: {
      id = R.id.arrowLeft;
      TextView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.arrowRight;
      TextView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.pagerTabStrip;
      PagerTabStripEx pagerTabStrip = ViewBindings.findChildViewById(rootView, id);
      if (pagerTabStrip == null) {
        break missingId;
      }

      // The root layout itself serves as the input layout.
      LinearLayout rootInputLayout = (LinearLayout) rootView;

      // viewPager is checked last. If only the view pager is absent, the root has already been
      // cast, and the message names viewPager.
      id = R.id.viewPager;
      ViewPagerEx viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast again for the root field. Both casts act on the same object, so a root
      // that is not a LinearLayout already fails at the earlier cast.
      return new ElementPagerPickerBinding((LinearLayout) rootView, arrowLeft, arrowRight,
          pagerTabStrip, rootInputLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
