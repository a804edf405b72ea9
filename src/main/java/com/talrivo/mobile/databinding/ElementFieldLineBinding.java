/*
 * Binds element_field_line by inflating its contents straight into a parent supplied by the
 * caller, then searching that parent. It looks for the plain line view, its disabled, error and
 * focused variants, and the lines LinearLayout. The parent becomes the binding's root, so there is
 * no detached form and no attachToParent choice. bind fails with a NullPointerException naming the
 * first id not found.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class ElementFieldLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View fieldLine;

  @NonNull
  public final View fieldLineDisabled;

  @NonNull
  public final View fieldLineError;

  @NonNull
  public final View fieldLineFocused;

  @NonNull
  public final LinearLayout fieldLinesLayout;

  private ElementFieldLineBinding(@NonNull View rootView, @NonNull View fieldLine,
      @NonNull View fieldLineDisabled, @NonNull View fieldLineError, @NonNull View fieldLineFocused,
      @NonNull LinearLayout fieldLinesLayout) {
    this.rootView = rootView;
    this.fieldLine = fieldLine;
    this.fieldLineDisabled = fieldLineDisabled;
    this.fieldLineError = fieldLineError;
    this.fieldLineFocused = fieldLineFocused;
    this.fieldLinesLayout = fieldLinesLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementFieldLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails at once with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. That is why bind is then
    // given parent rather than the inflated result.
    inflater.inflate(R.layout.element_field_line, parent);
    return bind(parent);
  }

  @NonNull
  public static ElementFieldLineBinding bind(@NonNull View rootView) {
    // Views are checked in the order field_line, disabled, error, focused, then the layout, and
    // the id left in id when breaking out names the first missing one. If rootView is not a
    // ViewGroup, every lookup returns null, so the error names field_line.
    int id;
    missingId: {
      id = R.id.field_line;
      View fieldLine = ViewBindings.findChildViewById(rootView, id);
      if (fieldLine == null) {
        break missingId;
      }

      id = R.id.field_line_disabled;
      View fieldLineDisabled = ViewBindings.findChildViewById(rootView, id);
      if (fieldLineDisabled == null) {
        break missingId;
      }

      id = R.id.field_line_error;
      View fieldLineError = ViewBindings.findChildViewById(rootView, id);
      if (fieldLineError == null) {
        break missingId;
      }

      id = R.id.field_line_focused;
      View fieldLineFocused = ViewBindings.findChildViewById(rootView, id);
      if (fieldLineFocused == null) {
        break missingId;
      }

      id = R.id.field_lines_layout;
      LinearLayout fieldLinesLayout = ViewBindings.findChildViewById(rootView, id);
      if (fieldLinesLayout == null) {
        break missingId;
      }

      return new ElementFieldLineBinding(rootView, fieldLine, fieldLineDisabled, fieldLineError,
          fieldLineFocused, fieldLinesLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
