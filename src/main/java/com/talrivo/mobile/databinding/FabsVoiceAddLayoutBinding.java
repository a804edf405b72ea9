/*
 * Binds the fabs_voice_add_layout tree: an add button, a container, and a nested voice button that
 * is itself bound through FabVoiceBinding. bind resolves the three children in order and fails
 * with the first missing id. The nested view is wrapped only after all lookups succeed. Callers
 * reach the voice button through the nested binding's getRoot or its field.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talrivo.mobile.R;

public final class FabsVoiceAddLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddButton;

  @NonNull
  public final LinearLayout fabContainer;

  /**
   * This is a nested binding rather than a raw view; its root and its single field are the same
   * button.
   */
  @NonNull
  public final FabVoiceBinding fabVoiceCommandsButton;

  private FabsVoiceAddLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fabAddButton, @NonNull LinearLayout fabContainer,
      @NonNull FabVoiceBinding fabVoiceCommandsButton) {
    this.rootView = rootView;
    this.fabAddButton = fabAddButton;
    this.fabContainer = fabContainer;
    this.fabVoiceCommandsButton = fabVoiceCommandsButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabsVoiceAddLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabsVoiceAddLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fabs_voice_add_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabsVoiceAddLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.fab_add_button;
      FloatingActionButton fabAddButton = ViewBindings.findChildViewById(rootView, id);
      if (fabAddButton == null) {
        break missingId;
      }

      id = R.id.fab_container;
      LinearLayout fabContainer = ViewBindings.findChildViewById(rootView, id);
      if (fabContainer == null) {
        break missingId;
      }

      id = R.id.fab_voice_commands_button;
      // Fetched as a plain View because FabVoiceBinding.bind checks its concrete type by casting
      // it to VoiceCommandsCircleButton.
      View fabVoiceCommandsButton = ViewBindings.findChildViewById(rootView, id);
      if (fabVoiceCommandsButton == null) {
        break missingId;
      }
      // The view is non-null here, so the nested bind's null check cannot fire; a view of the
      // wrong type throws ClassCastException instead.
      FabVoiceBinding binding_fabVoiceCommandsButton = FabVoiceBinding.bind(fabVoiceCommandsButton);

      return new FabsVoiceAddLayoutBinding((RelativeLayout) rootView, fabAddButton, fabContainer,
          binding_fabVoiceCommandsButton);
    }
    // Example: if the add button and container are found but the voice button is not, id is
    // R.id.fab_voice_commands_button, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
