/*
 * Binds element_switcher_with_divider, a LinearLayout root with an included dark divider and a
 * separator view under input_separator_line. bind wraps the view under dark_divider in an
 * ElementDividerDarkBinding, then finds the separator. A missing id ends the search with a
 * NullPointerException naming it, and the root is cast last.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class ElementSwitcherWithDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view: bind hands the view under dark_divider to
   * ElementDividerDarkBinding.bind and stores the result.
   */
  @NonNull
  public final ElementDividerDarkBinding darkDivider;

  @NonNull
  public final View inputSeparatorLine;

  private ElementSwitcherWithDividerBinding(@NonNull LinearLayout rootView,
      @NonNull ElementDividerDarkBinding darkDivider, @NonNull View inputSeparatorLine) {
    this.rootView = rootView;
    this.darkDivider = darkDivider;
    this.inputSeparatorLine = inputSeparatorLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementSwitcherWithDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementSwitcherWithDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached; the attachToParent check below adds
    // it, and then parent must be non-null.
    View root = inflater.inflate(R.layout.element_switcher_with_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementSwitcherWithDividerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.dark_divider;
      View darkDivider = ViewBindings.findChildViewById(rootView, id);
      if (darkDivider == null) {
        break missingId;
      }
      // The divider is wrapped straight away, before input_separator_line is looked up; its raw
      // view is discarded and only the binding is kept.
      ElementDividerDarkBinding binding_darkDivider = ElementDividerDarkBinding.bind(darkDivider);

      id = R.id.input_separator_line;
      View inputSeparatorLine = ViewBindings.findChildViewById(rootView, id);
      if (inputSeparatorLine == null) {
        break missingId;
      }

      return new ElementSwitcherWithDividerBinding((LinearLayout) rootView, binding_darkDivider,
          inputSeparatorLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
