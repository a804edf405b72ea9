/*
 * Binds a FrameLayout root that also serves as mainLayout, with nine required descendants: two
 * AppCompatButtons, a PercentRelativeLayout, a LinearLayout, a ScrollView, a RecyclerView and
 * three TextViews. bind resolves them one by one by id and builds the binding only when every
 * lookup succeeds. The first null result jumps to a single throw that names the missing id.
 * inflate produces the view for bind, optionally adding it to a parent first.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class VoiceRecognitionLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final PercentRelativeLayout componentsMainLayout;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final ScrollView infoContainerScrollview;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textSecondary;

  @NonNull
  public final TextView textSpeechResult;

  @NonNull
  public final TextView textTitle;

  private VoiceRecognitionLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnRetry,
      @NonNull PercentRelativeLayout componentsMainLayout, @NonNull LinearLayout infoContainer,
      @NonNull ScrollView infoContainerScrollview, @NonNull FrameLayout mainLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView textSecondary,
      @NonNull TextView textSpeechResult, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRetry = btnRetry;
    this.componentsMainLayout = componentsMainLayout;
    this.infoContainer = infoContainer;
    this.infoContainerScrollview = infoContainerScrollview;
    this.mainLayout = mainLayout;
    this.recyclerView = recyclerView;
    this.textSecondary = textSecondary;
    this.textSpeechResult = textSpeechResult;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceRecognitionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRecognitionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflated root, not parent, is returned, so bind always receives
    // this layout's own root.
    View root = inflater.inflate(R.layout.voice_recognition_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRecognitionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the constructor's parameter order. Because id is set just before each one, a
    // break leaves it naming the view that was not found.
    missingId: {
      id = R.id.btn_cancel;
      // The result is cast to AppCompatButton on assignment. A view with this id but of another
      // type throws ClassCastException instead of taking the missing-id path.
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.components_main_layout;
      PercentRelativeLayout componentsMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (componentsMainLayout == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.info_container_scrollview;
      ScrollView infoContainerScrollview = ViewBindings.findChildViewById(rootView, id);
      if (infoContainerScrollview == null) {
        break missingId;
      }

      // mainLayout is taken from the root rather than looked up, so it adds no id check and leaves
      // id unchanged. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout mainLayout = (FrameLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_secondary;
      TextView textSecondary = ViewBindings.findChildViewById(rootView, id);
      if (textSecondary == null) {
        break missingId;
      }

      id = R.id.text_speech_result;
      TextView textSpeechResult = ViewBindings.findChildViewById(rootView, id);
      if (textSpeechResult == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Every local is non-null here, so all eleven constructor arguments satisfy their NonNull
      // markers. rootView and mainLayout are the same object.
      return new VoiceRecognitionLayoutBinding((FrameLayout) rootView, btnCancel, btnRetry,
          componentsMainLayout, infoContainer, infoContainerScrollview, mainLayout, recyclerView,
          textSecondary, textSpeechResult, textTitle);
    }
    // Example: a layout without text_title passes the first eight lookups, then breaks with id set
    // to R.id.text_title, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
