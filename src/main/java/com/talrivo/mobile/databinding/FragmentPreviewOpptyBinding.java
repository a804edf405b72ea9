/*
 * Holds typed references to the views of the fragment_preview_oppty layout, so callers do not need
 * findViewById. Either inflate overload builds the view tree and passes it to bind. bind looks up
 * ten required children by resource ID in a fixed order and wraps the two included sub-layouts in
 * their own binding objects. It then hands everything to the private constructor. All references
 * are final and set once, so a binding describes only the one tree it was built from. A missing
 * child stops binding with an exception that names that child's ID, so no partly filled object is
 * ever returned.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Fragments.Opportunity.SalesStepFilter;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.CustomRecyclerView;
import com.talrivo.mobile.UI.SwipeToRefresh;

import xyz.danoz.recyclerviewfastscroller.sectionindicator.title.GroupSectionTitleIndicator;
import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

public final class FragmentPreviewOpptyBinding implements ViewBinding {
    /**
     * Root of the inflated tree. bind casts the view it receives to FrameLayout, so a layout whose
     * root is another class fails there with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds a binding object for the included toolbar layout, not the view itself. The toolbar's
     * own views are reached through that object's fields.
     */
    @NonNull
    public final DecoratedToolbarBinding customToolbarLayout;

    @NonNull
    public final VerticalRecyclerViewFastScroller indexBar;

    @NonNull
    public final LinearLayout previewLinear;

    /**
     * Like customToolbarLayout, this is a nested binding for an included layout rather than a
     * View.
     */
    @NonNull
    public final ProgressLayerBinding progressLayout;

    @NonNull
    public final RelativeLayout recyclerContainer;

    @NonNull
    public final CustomRecyclerView recyclerView;

    @NonNull
    public final SalesStepFilter salesStepFilter;

    @NonNull
    public final GroupSectionTitleIndicator sectionIndicator;

    @NonNull
    public final SwipeToRefresh swipeToRefresh;

    @NonNull
    public final RelativeLayout toolbarsLayout;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded; it just stores
     * the references it is given.
     */
    private FragmentPreviewOpptyBinding(@NonNull FrameLayout rootView,
            @NonNull DecoratedToolbarBinding customToolbarLayout,
            @NonNull VerticalRecyclerViewFastScroller indexBar, @NonNull LinearLayout previewLinear,
            @NonNull ProgressLayerBinding progressLayout, @NonNull RelativeLayout recyclerContainer,
            @NonNull CustomRecyclerView recyclerView, @NonNull SalesStepFilter salesStepFilter,
            @NonNull GroupSectionTitleIndicator sectionIndicator,
            @NonNull SwipeToRefresh swipeToRefresh, @NonNull RelativeLayout toolbarsLayout) {
        this.rootView = rootView;
        this.customToolbarLayout = customToolbarLayout;
        this.indexBar = indexBar;
        this.previewLinear = previewLinear;
        this.progressLayout = progressLayout;
        this.recyclerContainer = recyclerContainer;
        this.recyclerView = recyclerView;
        this.salesStepFilter = salesStepFilter;
        this.sectionIndicator = sectionIndicator;
        this.swipeToRefresh = swipeToRefresh;
        this.toolbarsLayout = toolbarsLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Variant with no parent: the root gets no layout params from a container and is attached
     * nowhere.
     */
    @NonNull
    public static FragmentPreviewOpptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPreviewOpptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params and
        // attaching is done separately below. If attachToParent is true and parent is null, the
        // addView call throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_preview_oppty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so the returned object refers to the same tree that was
        // just added to the parent.
        return bind(root);
    }

    /**
     * Works on any tree that is already inflated, not only one from inflate, and either returns a
     * fully populated binding or throws.
     */
    @NonNull
    public static FragmentPreviewOpptyBinding bind(@NonNull View rootView) {
        // On the first missing view, break out and report its resource ID.
        int id;
        // id always holds the ID being tried, so after a break it still names the failed lookup.
        // For example, if custom_toolbar_layout and indexBar are found but previewLinear is not,
        // the message ends with previewLinear's name in the package:type/entry form that
        // getResourceName returns.
        missingId: {
            id = R.id.custom_toolbar_layout;
            View customToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (customToolbarLayout == null) {
                break missingId;
            }
            // The included layout is bound at once, so anything its bind throws surfaces before
            // the remaining IDs are checked.
            DecoratedToolbarBinding binding_customToolbarLayout = DecoratedToolbarBinding.bind(customToolbarLayout);

            id = R.id.indexBar;
            // findChildViewById is generic, so its result is cast to the declared type on
            // assignment. A view of another class under this ID throws ClassCastException here
            // instead of breaking out.
            VerticalRecyclerViewFastScroller indexBar = ViewBindings.findChildViewById(rootView, id);
            if (indexBar == null) {
                break missingId;
            }

            id = R.id.previewLinear;
            LinearLayout previewLinear = ViewBindings.findChildViewById(rootView, id);
            if (previewLinear == null) {
                break missingId;
            }

            id = R.id.progressLayout;
            View progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }
            ProgressLayerBinding binding_progressLayout = ProgressLayerBinding.bind(progressLayout);

            id = R.id.recycler_container;
            RelativeLayout recyclerContainer = ViewBindings.findChildViewById(rootView, id);
            if (recyclerContainer == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.sales_step_filter;
            SalesStepFilter salesStepFilter = ViewBindings.findChildViewById(rootView, id);
            if (salesStepFilter == null) {
                break missingId;
            }

            id = R.id.sectionIndicator;
            GroupSectionTitleIndicator sectionIndicator = ViewBindings.findChildViewById(rootView, id);
            if (sectionIndicator == null) {
                break missingId;
            }

            id = R.id.swipeToRefresh;
            SwipeToRefresh swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeToRefresh == null) {
                break missingId;
            }

            id = R.id.toolbars_layout;
            RelativeLayout toolbarsLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarsLayout == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded. The arguments must follow the
            // constructor's parameter order.
            return new FragmentPreviewOpptyBinding((FrameLayout) rootView, binding_customToolbarLayout,
                    indexBar, previewLinear, binding_progressLayout, recyclerContainer, recyclerView,
                    salesStepFilter, sectionIndicator, swipeToRefresh, toolbarsLayout);
        }
        // Resolving the name needs the root's Resources, so the exception carries a readable name
        // rather than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
