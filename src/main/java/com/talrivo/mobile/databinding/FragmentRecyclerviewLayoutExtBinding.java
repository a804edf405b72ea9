/*
 * Binds fragment_recyclerview_layout_ext: a LinearLayout root holding a LinearLayout container, a
 * NestedScrollView and a RecyclerView. inflate builds the tree and passes it to bind. bind checks
 * the three children in order and builds the binding only when all are present. The binding adds
 * no behaviour; it only keeps these final references for the one tree it was built from.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class FragmentRecyclerviewLayoutExtBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout elementsContainer;

    /**
     * This is the androidx NestedScrollView class. A view of another class under
     * R.id.main_scrollview fails the assignment in bind with ClassCastException.
     */
    @NonNull
    public final NestedScrollView mainScrollview;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentRecyclerviewLayoutExtBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout elementsContainer, @NonNull NestedScrollView mainScrollview,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.elementsContainer = elementsContainer;
        this.mainScrollview = mainScrollview;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecyclerviewLayoutExtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecyclerviewLayoutExtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; adding to it happens separately, and it
        // throws NullPointerException if attachToParent is true with a null parent.
        View root = inflater.inflate(R.layout.fragment_recyclerview_layout_ext, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecyclerviewLayoutExtBinding bind(@NonNull View rootView) {
        // On the first missing view, break out and report its resource ID.
        int id;
        missingId: {
            // Lookups run elements_container, main_scrollview, recyclerView. If main_scrollview is
            // absent, the message names it and recyclerView is not checked.
            id = R.id.elements_container;
            LinearLayout elementsContainer = ViewBindings.findChildViewById(rootView, id);
            if (elementsContainer == null) {
                break missingId;
            }

            id = R.id.main_scrollview;
            NestedScrollView mainScrollview = ViewBindings.findChildViewById(rootView, id);
            if (mainScrollview == null) {
                break missingId;
            }

            // R.id.recyclerView is also used by other layouts. The search is limited to views
            // under this root, so a RecyclerView with that ID elsewhere in the app is not picked
            // up.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order; the root must be a
            // LinearLayout or the cast throws.
            return new FragmentRecyclerviewLayoutExtBinding((LinearLayout) rootView,
                    elementsContainer, mainScrollview, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
