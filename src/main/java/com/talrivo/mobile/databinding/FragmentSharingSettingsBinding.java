/*
 * Binds fragment_sharing_settings: a CustomNestedScrollView root with three lists, each a Section
 * header paired with a RecyclerView. The root also holds a visibility block made of a
 * FormDropDown, its container, an icon and an info text. inflate builds the tree and routes it
 * through bind. bind checks all ten children in a fixed order and builds the binding only when
 * every one is present. Fields are final and public, so callers read the views directly but cannot
 * replace them after binding.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.Forms.Dropdowns.FormDropDown;
import com.talrivo.mobile.Elements.Lists.ListItems.Section;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScrollViews.CustomNestedScrollView;

public final class FragmentSharingSettingsBinding implements ViewBinding {
    @NonNull
    private final CustomNestedScrollView rootView;

    /**
     * Header and list are separate fields. Nothing here ties firstListTitle to firstRecyclerList
     * beyond the IDs each is looked up by.
     */
    @NonNull
    public final Section firstListTitle;

    @NonNull
    public final RecyclerView firstRecyclerList;

    @NonNull
    public final Section secondListTitle;

    @NonNull
    public final RecyclerView secondRecyclerList;

    @NonNull
    public final Section thirdListTitle;

    @NonNull
    public final RecyclerView thirdRecyclerList;

    /**
     * FormDropDown is the class from the app's forms package. The view under R.id.visibilityLevel
     * must be of that class, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final FormDropDown visibilityLevel;

    @NonNull
    public final LinearLayout visibilityLevelContainer;

    @NonNull
    public final ImageView visibilityLevelIcon;

    @NonNull
    public final TextView visibilityLevelInfo;

    /**
     * Private, so instances come only from bind once all ten views were found. It stores them
     * without further checks.
     */
    private FragmentSharingSettingsBinding(@NonNull CustomNestedScrollView rootView,
            @NonNull Section firstListTitle, @NonNull RecyclerView firstRecyclerList,
            @NonNull Section secondListTitle, @NonNull RecyclerView secondRecyclerList,
            @NonNull Section thirdListTitle, @NonNull RecyclerView thirdRecyclerList,
            @NonNull FormDropDown visibilityLevel,
            @NonNull LinearLayout visibilityLevelContainer,
            @NonNull ImageView visibilityLevelIcon, @NonNull TextView visibilityLevelInfo) {
        this.rootView = rootView;
        this.firstListTitle = firstListTitle;
        this.firstRecyclerList = firstRecyclerList;
        this.secondListTitle = secondListTitle;
        this.secondRecyclerList = secondRecyclerList;
        this.thirdListTitle = thirdListTitle;
        this.thirdRecyclerList = thirdRecyclerList;
        this.visibilityLevel = visibilityLevel;
        this.visibilityLevelContainer = visibilityLevelContainer;
        this.visibilityLevelIcon = visibilityLevelIcon;
        this.visibilityLevelInfo = visibilityLevelInfo;
    }

    @Override
    @NonNull
    public CustomNestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSharingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSharingSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params. Attaching is a separate
        // step that throws NullPointerException if attachToParent is true with a null parent.
        View root = inflater.inflate(R.layout.fragment_sharing_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSharingSettingsBinding bind(@NonNull View rootView) {
        // On the first missing view, break out and report its resource ID.
        int id;
        // The three title and list pairs are checked first, then the visibility views. For
        // example, if thirdRecyclerList is absent, the first five lookups succeed, the block ends
        // at that ID, and none of the visibility views are looked up.
        missingId: {
            id = R.id.firstListTitle;
            Section firstListTitle = ViewBindings.findChildViewById(rootView, id);
            if (firstListTitle == null) {
                break missingId;
            }

            id = R.id.firstRecyclerList;
            RecyclerView firstRecyclerList = ViewBindings.findChildViewById(rootView, id);
            if (firstRecyclerList == null) {
                break missingId;
            }

            id = R.id.secondListTitle;
            Section secondListTitle = ViewBindings.findChildViewById(rootView, id);
            if (secondListTitle == null) {
                break missingId;
            }

            id = R.id.secondRecyclerList;
            RecyclerView secondRecyclerList = ViewBindings.findChildViewById(rootView, id);
            if (secondRecyclerList == null) {
                break missingId;
            }

            id = R.id.thirdListTitle;
            Section thirdListTitle = ViewBindings.findChildViewById(rootView, id);
            if (thirdListTitle == null) {
                break missingId;
            }

            id = R.id.thirdRecyclerList;
            RecyclerView thirdRecyclerList = ViewBindings.findChildViewById(rootView, id);
            if (thirdRecyclerList == null) {
                break missingId;
            }

            id = R.id.visibilityLevel;
            // Because findChildViewById is generic, a view of the wrong class under this ID fails
            // here with ClassCastException instead of reaching the throw below.
            FormDropDown visibilityLevel = ViewBindings.findChildViewById(rootView, id);
            if (visibilityLevel == null) {
                break missingId;
            }

            id = R.id.visibilityLevelContainer;
            LinearLayout visibilityLevelContainer = ViewBindings.findChildViewById(rootView, id);
            if (visibilityLevelContainer == null) {
                break missingId;
            }

            id = R.id.visibilityLevelIcon;
            ImageView visibilityLevelIcon = ViewBindings.findChildViewById(rootView, id);
            if (visibilityLevelIcon == null) {
                break missingId;
            }

            id = R.id.visibilityLevelInfo;
            TextView visibilityLevelInfo = ViewBindings.findChildViewById(rootView, id);
            if (visibilityLevelInfo == null) {
                break missingId;
            }

            // The arguments must follow the constructor's order. The three Section and three
            // RecyclerView arguments share types, so a swap among them would still compile but
            // point fields at the wrong views.
            return new FragmentSharingSettingsBinding((CustomNestedScrollView) rootView,
                    firstListTitle, firstRecyclerList, secondListTitle, secondRecyclerList,
                    thirdListTitle, thirdRecyclerList, visibilityLevel, visibilityLevelContainer,
                    visibilityLevelIcon, visibilityLevelInfo);
        }
        // Only the first missing ID is reported. After fixing it, a later missing ID can still
        // surface on the next run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
