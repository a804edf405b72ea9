/*
 * Collects the five child views of the fragment_doc_scanner_pages layout, among them a ViewPager2
 * and a BottomNavigationView, behind one object whose root is a LinearLayout. inflate builds the
 * layout, optionally attaches it, and delegates to bind. bind resolves the children in a fixed
 * order and throws on the first id it cannot find, so a constructed binding never holds a null
 * field.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talrivo.mobile.Elements.Forms.Inputs.EnhancedFileInputWithCancel;
import com.talrivo.mobile.R;

public final class FragmentDocScannerPagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomPannel;

  /**
   * A custom file-input view from the app's forms package; it is found by id like the platform
   * widgets.
   */
  @NonNull
  public final EnhancedFileInputWithCancel fileName;

  @NonNull
  public final TextView indicator;

  @NonNull
  public final ProgressBar progressBarPages;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentDocScannerPagesBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomPannel, @NonNull EnhancedFileInputWithCancel fileName,
      @NonNull TextView indicator, @NonNull ProgressBar progressBarPages,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomPannel = bottomPannel;
    this.fileName = fileName;
    this.indicator = indicator;
    this.progressBarPages = progressBarPages;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocScannerPagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocScannerPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false yields the layout's own LinearLayout root with
    // layout parameters fitted to the parent; addView then attaches it only when the caller asked.
    View root = inflater.inflate(R.layout.fragment_doc_scanner_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocScannerPagesBinding bind(@NonNull View rootView) {
    int id;
    // Before each search id is set to the id being sought, so a break out of this block leaves it
    // on the missing one. Example: when indicator is absent, the break happens with id equal to
    // R.id.indicator.
    missingId: {
      id = R.id.bottomPannel;
      BottomNavigationView bottomPannel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPannel == null) {
        break missingId;
      }

      id = R.id.fileName;
      EnhancedFileInputWithCancel fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.indicator;
      TextView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.progressBarPages;
      ProgressBar progressBarPages = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPages == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All five lookups passed; rootView must be a LinearLayout or this cast throws
      // ClassCastException.
      return new FragmentDocScannerPagesBinding((LinearLayout) rootView, bottomPannel, fileName,
          indicator, progressBarPages, viewPager);
    }
    // Converts the failing numeric id to its resource name for the message; only one missing view
    // is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
