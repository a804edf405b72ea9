/*
 * Wraps the preview note list item layout, whose root is a NoteItem view; no child views are
 * looked up. Callers inflate through either overload, both ending in bind, or call bind on an
 * existing root.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.Elements.Lists.ListItems.NoteItem;
import com.talrivo.mobile.R;

public final class PreviewNoteListItemBinding implements ViewBinding {
  @NonNull
  private final NoteItem rootView;

  private PreviewNoteListItemBinding(@NonNull NoteItem rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NoteItem getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewNoteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewNoteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the NoteItem root itself. Attaching to the parent, if asked
    // for, follows as a separate step.
    View root = inflater.inflate(R.layout.preview_note_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewNoteListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException.
    return new PreviewNoteListItemBinding((NoteItem) rootView);
  }
}
