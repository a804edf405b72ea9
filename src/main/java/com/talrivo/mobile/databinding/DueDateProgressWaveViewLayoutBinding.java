/*
 * Binds the due_date_progress_wave_view_layout layout, exposing three TextViews and a WaveView
 * under a ConstraintLayout root. Inflation goes through bind. bind checks daysCountText,
 * firstText, thirdText and waveView in that order and stops at the first absent one. The binding
 * is built only when all four are present, so every public field is non-null once an instance
 * exists.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.WaveProgress.WaveView;

public final class DueDateProgressWaveViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView daysCountText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView thirdText;

  /**
   * The field is typed as the app's own WaveView. A view of another class under R.id.waveView
   * fails at the assignment in bind with ClassCastException, not with the missing-view exception.
   */
  @NonNull
  public final WaveView waveView;

  private DueDateProgressWaveViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView daysCountText, @NonNull TextView firstText, @NonNull TextView thirdText,
      @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.daysCountText = daysCountText;
    this.firstText = firstText;
    this.thirdText = thirdText;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DueDateProgressWaveViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DueDateProgressWaveViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching is done by the explicit addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.due_date_progress_wave_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DueDateProgressWaveViewLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.daysCountText;
      TextView daysCountText = ViewBindings.findChildViewById(rootView, id);
      if (daysCountText == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.waveView;
      // The generic lookup result is assigned straight to a WaveView variable. A type mismatch
      // therefore surfaces here as a ClassCastException, while a missing view surfaces as null and
      // breaks out.
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The argument order must match the
      // constructor's parameter order, because three arguments share the TextView type and a swap
      // would still compile.
      return new DueDateProgressWaveViewLayoutBinding((ConstraintLayout) rootView, daysCountText,
          firstText, thirdText, waveView);
    }
    // For example, with firstText and waveView both absent, the search stops at firstText, so
    // R.id.firstText is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
