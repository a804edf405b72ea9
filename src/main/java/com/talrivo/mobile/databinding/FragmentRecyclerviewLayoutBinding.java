/*
 * Binds the fragment_recyclerview_layout tree: a LinearLayout root with a Group, a RecyclerView
 * and a separator view. inflate builds the tree and routes it through bind. bind resolves the
 * three children in that order and throws on the first one that is absent, so a returned binding
 * always has all three.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.Forms.Group;
import com.talrivo.mobile.R;

public final class FragmentRecyclerviewLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Group is the class imported from the app's forms package. The view under R.id.groupName must
     * be of that class, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final Group groupName;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed as plain View, so any view class under R.id.separator binds.
     */
    @NonNull
    public final View separator;

    private FragmentRecyclerviewLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull Group groupName, @NonNull RecyclerView recyclerView, @NonNull View separator) {
        this.rootView = rootView;
        this.groupName = groupName;
        this.recyclerView = recyclerView;
        this.separator = separator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only lends layout params; attaching follows only
        // when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.fragment_recyclerview_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecyclerviewLayoutBinding bind(@NonNull View rootView) {
        // On the first missing view, break out and report its resource ID.
        int id;
        missingId: {
            // If groupName is found but recyclerView is not, the thrown message names recyclerView
            // and separator is never looked up.
            id = R.id.groupName;
            Group groupName = ViewBindings.findChildViewById(rootView, id);
            if (groupName == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            // The arguments must follow the constructor's order. The root cast throws
            // ClassCastException if the layout's root is not a LinearLayout.
            return new FragmentRecyclerviewLayoutBinding((LinearLayout) rootView, groupName,
                    recyclerView, separator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
