/*
 * Wraps the philosophy layout, whose root is a ScrollView, and holds direct references to its
 * wheel image and one text view so callers don't repeat id lookups. Both inflate overloads build
 * the view tree and end in bind; callers that already hold the root view can call bind directly.
 * bind checks that each required child exists before the private constructor runs, so a built
 * instance never has a null field.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

/**
 * A view binding for "res/layout/fragment_philosophy.xml".
 */
public final class FragmentPhilosophyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ImageViewWheel;

  @NonNull
  public final TextView visitPipelinerPhilosophy;

  private FragmentPhilosophyBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ImageViewWheel, @NonNull TextView visitPipelinerPhilosophy) {
    this.rootView = rootView;
    this.ImageViewWheel = ImageViewWheel;
    this.visitPipelinerPhilosophy = visitPipelinerPhilosophy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the view that bind cast to ScrollView; the covariant return type lets callers use it
    // without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentPhilosophyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhilosophyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater derive layout params from parent
    // without adding the view. The addView below attaches it only when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_philosophy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhilosophyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.ImageViewWheel;
      ImageView ImageViewWheel = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewWheel == null) {
        break missingId;
      }

      id = R.id.visitPipelinerPhilosophy;
      TextView visitPipelinerPhilosophy = ViewBindings.findChildViewById(rootView, id);
      if (visitPipelinerPhilosophy == null) {
        break missingId;
      }

      return new FragmentPhilosophyBinding((ScrollView) rootView, ImageViewWheel,
          visitPipelinerPhilosophy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
