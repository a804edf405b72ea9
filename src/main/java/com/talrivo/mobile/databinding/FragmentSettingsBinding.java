/*
 * Binds fragment_settings, a NestedScrollView root with one required LinearLayout child. inflate
 * builds the tree and routes it through bind. bind returns the binding only if that child is
 * found, and otherwise throws with its resource name.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class FragmentSettingsBinding implements ViewBinding {
    /**
     * getRoot returns this NestedScrollView type, so callers can scroll the screen without
     * casting.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LinearLayout settingLayout;

    private FragmentSettingsBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout settingLayout) {
        this.rootView = rootView;
        this.settingLayout = settingLayout;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. If attachToParent is true, parent must not
        // be null, because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // On the first missing view, break out and report its resource ID.
        int id;
        missingId: {
            id = R.id.setting_layout;
            LinearLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated root is not a NestedScrollView,
            // even after setting_layout was found.
            return new FragmentSettingsBinding((NestedScrollView) rootView, settingLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
