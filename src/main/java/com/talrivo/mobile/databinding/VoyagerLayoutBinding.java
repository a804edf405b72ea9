/*
 * Binds voyager_layout, the screen layout with a header, a VoyagerPeriodView, an included progress
 * layer, a CustomRecyclerView and two TextViews, all required. The inflate overloads funnel into
 * bind. bind looks up six ids in order, wraps the included progress layer in its own
 * ProgressLayerBinding, and returns a binding over all of them. The first missing id causes a
 * NullPointerException with its resource name. The progress layer is reached through
 * progressLayout's own fields rather than as a plain view.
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

import com.talrivo.mobile.Fragments.Voyager.View.VoyagerPeriodView;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.CustomRecyclerView;

/**
 * Binds voyager_layout: the period header, card list and progress layer of a voyager screen.
 */
public final class VoyagerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final VoyagerPeriodView periodView;

  /**
   * The included progress layer, held as its binding type rather than as its root view.
   */
  @NonNull
  public final ProgressLayerBinding progressLayout;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final TextView textEnds;

  @NonNull
  public final TextView textPeriod;

  private VoyagerLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header,
      @NonNull VoyagerPeriodView periodView, @NonNull ProgressLayerBinding progressLayout,
      @NonNull CustomRecyclerView recyclerView, @NonNull TextView textEnds,
      @NonNull TextView textPeriod) {
    this.rootView = rootView;
    this.header = header;
    this.periodView = periodView;
    this.progressLayout = progressLayout;
    this.recyclerView = recyclerView;
    this.textEnds = textEnds;
    this.textPeriod = textPeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoyagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoyagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches by hand when asked. parent must not be null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.voyager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoyagerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block means one lookup returned null; id keeps that lookup's id for the
    // message.
    missingId: {
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.period_view;
      VoyagerPeriodView periodView = ViewBindings.findChildViewById(rootView, id);
      if (periodView == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      // Found as a plain View because only its existence is checked here. Its children are bound
      // in the next step.
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // Binds the include before recyclerView and the texts are looked up, so anything
      // ProgressLayerBinding.bind throws surfaces ahead of a missing later id.
      ProgressLayerBinding binding_progressLayout = ProgressLayerBinding.bind(progressLayout);

      id = R.id.recyclerView;
      // A view with this id that is not a CustomRecyclerView throws ClassCastException instead of
      // the missing-view error.
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_ends;
      TextView textEnds = ViewBindings.findChildViewById(rootView, id);
      if (textEnds == null) {
        break missingId;
      }

      id = R.id.text_period;
      TextView textPeriod = ViewBindings.findChildViewById(rootView, id);
      if (textPeriod == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root must be a LinearLayout.
      return new VoyagerLayoutBinding((LinearLayout) rootView, header, periodView,
          binding_progressLayout, recyclerView, textEnds, textPeriod);
    }
    // Gives the error message the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
