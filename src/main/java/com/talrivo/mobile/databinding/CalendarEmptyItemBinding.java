/*
 * Binds the calendar_empty_item layout, whose LinearLayout root is exposed twice: through getRoot
 * and as eventEmptyItem. The inflate overloads inflate the layout detached, optionally add the
 * root to a parent, and then call bind, which requires only the text child to be present.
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

public final class CalendarEmptyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the root itself here instead of searching for it.
   */
  @NonNull
  public final LinearLayout eventEmptyItem;

  @NonNull
  public final TextView text;

  private CalendarEmptyItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout eventEmptyItem, @NonNull TextView text) {
    this.rootView = rootView;
    this.eventEmptyItem = eventEmptyItem;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarEmptyItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup and no null check: the root is used directly, so this step can fail only with
      // ClassCastException when the root is not a LinearLayout.
      LinearLayout eventEmptyItem = (LinearLayout) rootView;

      // The only required lookup, so R.id.text is the only id the error message below can name.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new CalendarEmptyItemBinding((LinearLayout) rootView, eventEmptyItem, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
