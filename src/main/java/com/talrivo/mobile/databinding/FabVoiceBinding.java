/*
 * Wraps the fab_voice layout, whose root is itself the voice-commands button, so getRoot and the
 * single public field return the same view object.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Buttons.VoiceCommandsCircleButton;

public final class FabVoiceBinding implements ViewBinding {
  @NonNull
  private final VoiceCommandsCircleButton rootView;

  @NonNull
  public final VoiceCommandsCircleButton fabVoiceCommandsButton;

  private FabVoiceBinding(@NonNull VoiceCommandsCircleButton rootView,
      @NonNull VoiceCommandsCircleButton fabVoiceCommandsButton) {
    this.rootView = rootView;
    this.fabVoiceCommandsButton = fabVoiceCommandsButton;
  }

  @Override
  @NonNull
  public VoiceCommandsCircleButton getRoot() {
    return rootView;
  }

  @NonNull
  public static FabVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fab_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabVoiceBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so a null argument is rejected here with
    // the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup: the root is cast directly, so a root of any other type throws
    // ClassCastException.
    VoiceCommandsCircleButton fabVoiceCommandsButton = (VoiceCommandsCircleButton) rootView;

    return new FabVoiceBinding((VoiceCommandsCircleButton) rootView, fabVoiceCommandsButton);
  }
}
