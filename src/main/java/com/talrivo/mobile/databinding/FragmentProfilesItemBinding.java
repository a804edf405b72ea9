/*
 * Binds one fragment_profiles_item tree: a LinearLayout root with seven required children, among
 * them toggle, radio, button and text views. inflate builds the tree and passes it to bind. bind
 * finds every child in a fixed order and builds the binding only if all of them exist. Each
 * instance keeps the references of exactly one inflated tree, so each new inflation of the layout
 * needs its own binding.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class FragmentProfilesItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so bind accepts any view class under this ID without a cast failure.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ToggleButton favoriteButton;

    @NonNull
    public final AppCompatButton infoButton;

    @NonNull
    public final RadioButton profileChooseButton;

    @NonNull
    public final LinearLayout profileLinear;

    @NonNull
    public final AppCompatTextView profileName;

    @NonNull
    public final AppCompatTextView profileSettings;

    /**
     * Private, so a binding exists only after bind has found all seven children; the constructor
     * just stores them.
     */
    private FragmentProfilesItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
            @NonNull ToggleButton favoriteButton, @NonNull AppCompatButton infoButton,
            @NonNull RadioButton profileChooseButton, @NonNull LinearLayout profileLinear,
            @NonNull AppCompatTextView profileName, @NonNull AppCompatTextView profileSettings) {
        this.rootView = rootView;
        this.divider = divider;
        this.favoriteButton = favoriteButton;
        this.infoButton = infoButton;
        this.profileChooseButton = profileChooseButton;
        this.profileLinear = profileLinear;
        this.profileName = profileName;
        this.profileSettings = profileSettings;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfilesItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfilesItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only supplies layout params; attaching, if asked
        // for, happens next. If attachToParent is true and parent is null, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_profiles_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfilesItemBinding bind(@NonNull View rootView) {
        // On the first missing view, break out and report its resource ID.
        int id;
        // Lookups run in the order divider, favoriteButton, infoButton, profileChooseButton,
        // profileLinear, profileName, profileSettings. If both infoButton and profileName were
        // missing, only infoButton would be reported, because the first failure ends the block and
        // the later IDs are never tried.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.favoriteButton;
            ToggleButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
            if (favoriteButton == null) {
                break missingId;
            }

            id = R.id.infoButton;
            AppCompatButton infoButton = ViewBindings.findChildViewById(rootView, id);
            if (infoButton == null) {
                break missingId;
            }

            id = R.id.profileChooseButton;
            RadioButton profileChooseButton = ViewBindings.findChildViewById(rootView, id);
            if (profileChooseButton == null) {
                break missingId;
            }

            id = R.id.profileLinear;
            LinearLayout profileLinear = ViewBindings.findChildViewById(rootView, id);
            if (profileLinear == null) {
                break missingId;
            }

            id = R.id.profileName;
            // profileName and profileSettings share the AppCompatTextView type. If their IDs were
            // swapped in the layout, binding would still succeed, with each field pointing at the
            // other view.
            AppCompatTextView profileName = ViewBindings.findChildViewById(rootView, id);
            if (profileName == null) {
                break missingId;
            }

            id = R.id.profileSettings;
            AppCompatTextView profileSettings = ViewBindings.findChildViewById(rootView, id);
            if (profileSettings == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new FragmentProfilesItemBinding((LinearLayout) rootView, divider, favoriteButton,
                    infoButton, profileChooseButton, profileLinear, profileName, profileSettings);
        }
        // The resource name is looked up only on this failure path, so a successful bind pays
        // nothing for it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
