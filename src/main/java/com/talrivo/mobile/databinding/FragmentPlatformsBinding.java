/*
 * Binds the platforms layout: a ScrollView root with a wheel image and, for each of three
 * platforms, a logo, an about text and a visit text. Both inflate overloads end in bind. bind
 * looks up ten children in the same order as the constructor's parameters and creates the binding
 * only if every one is found; otherwise it throws, naming the first missing id. Callers keep the
 * returned instance and read its final public fields instead of calling findViewById again.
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
 * A view binding for "res/layout/fragment_platforms.xml".
 */
public final class FragmentPlatformsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each of the ten public fields is final and set once in the constructor from bind's lookups, so
   * none is null on a built instance.
   */
  @NonNull
  public final ImageView ImageViewWheel;

  @NonNull
  public final TextView aboutGoAheadText;

  @NonNull
  public final TextView aboutPipelinerText;

  @NonNull
  public final TextView aboutSalesPopText;

  @NonNull
  public final ImageView goAheadLogo;

  @NonNull
  public final ImageView pipelinerLogo;

  @NonNull
  public final ImageView salesPopLogo;

  @NonNull
  public final TextView visitGoAheadText;

  @NonNull
  public final TextView visitPipelinerText;

  @NonNull
  public final TextView visitSalesPopText;

  private FragmentPlatformsBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ImageViewWheel, @NonNull TextView aboutGoAheadText,
      @NonNull TextView aboutPipelinerText, @NonNull TextView aboutSalesPopText,
      @NonNull ImageView goAheadLogo, @NonNull ImageView pipelinerLogo,
      @NonNull ImageView salesPopLogo, @NonNull TextView visitGoAheadText,
      @NonNull TextView visitPipelinerText, @NonNull TextView visitSalesPopText) {
    this.rootView = rootView;
    this.ImageViewWheel = ImageViewWheel;
    this.aboutGoAheadText = aboutGoAheadText;
    this.aboutPipelinerText = aboutPipelinerText;
    this.aboutSalesPopText = aboutSalesPopText;
    this.goAheadLogo = goAheadLogo;
    this.pipelinerLogo = pipelinerLogo;
    this.salesPopLogo = salesPopLogo;
    this.visitGoAheadText = visitGoAheadText;
    this.visitPipelinerText = visitPipelinerText;
    this.visitSalesPopText = visitSalesPopText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlatformsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, for use when no container is
    // available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlatformsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_platforms, parent, false);
    // attachToParent true with a null parent fails at addView, so a container must be passed
    // whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlatformsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // Lookups run from ImageViewWheel to visitSalesPopText and stop at the first null. If only
    // salesPopLogo is missing, the six earlier views resolve, id is left at R.id.salesPopLogo, and
    // the three visit texts are never searched.
    missingId: {
      id = R.id.ImageViewWheel;
      ImageView ImageViewWheel = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewWheel == null) {
        break missingId;
      }

      id = R.id.aboutGoAheadText;
      TextView aboutGoAheadText = ViewBindings.findChildViewById(rootView, id);
      if (aboutGoAheadText == null) {
        break missingId;
      }

      id = R.id.aboutPipelinerText;
      TextView aboutPipelinerText = ViewBindings.findChildViewById(rootView, id);
      if (aboutPipelinerText == null) {
        break missingId;
      }

      id = R.id.aboutSalesPopText;
      TextView aboutSalesPopText = ViewBindings.findChildViewById(rootView, id);
      if (aboutSalesPopText == null) {
        break missingId;
      }

      id = R.id.goAheadLogo;
      ImageView goAheadLogo = ViewBindings.findChildViewById(rootView, id);
      if (goAheadLogo == null) {
        break missingId;
      }

      id = R.id.pipelinerLogo;
      ImageView pipelinerLogo = ViewBindings.findChildViewById(rootView, id);
      if (pipelinerLogo == null) {
        break missingId;
      }

      id = R.id.salesPopLogo;
      ImageView salesPopLogo = ViewBindings.findChildViewById(rootView, id);
      if (salesPopLogo == null) {
        break missingId;
      }

      id = R.id.visitGoAheadText;
      TextView visitGoAheadText = ViewBindings.findChildViewById(rootView, id);
      if (visitGoAheadText == null) {
        break missingId;
      }

      id = R.id.visitPipelinerText;
      TextView visitPipelinerText = ViewBindings.findChildViewById(rootView, id);
      if (visitPipelinerText == null) {
        break missingId;
      }

      id = R.id.visitSalesPopText;
      TextView visitSalesPopText = ViewBindings.findChildViewById(rootView, id);
      if (visitSalesPopText == null) {
        break missingId;
      }

      // The root is cast, not looked up. A layout whose root is not a ScrollView throws
      // ClassCastException here, after all ten children were found.
      return new FragmentPlatformsBinding((ScrollView) rootView, ImageViewWheel, aboutGoAheadText,
          aboutPipelinerText, aboutSalesPopText, goAheadLogo, pipelinerLogo, salesPopLogo,
          visitGoAheadText, visitPipelinerText, visitSalesPopText);
    }
    // Reached only through a break, so id names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
