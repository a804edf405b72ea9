/*
 * Binds fragment_report_problem_privacy, whose root is a CustomNestedScrollView holding one
 * required TextView. inflate builds the tree and passes it to bind. bind checks for the TextView
 * and either returns the binding or throws with the missing ID's name.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScrollViews.CustomNestedScrollView;

/**
 * getRoot returns this CustomNestedScrollView type directly, so callers get the custom class
 * without a cast.
 */
public final class FragmentReportProblemPrivacyBinding implements ViewBinding {
    @NonNull
    private final CustomNestedScrollView rootView;

    @NonNull
    public final TextView textView;

    private FragmentReportProblemPrivacyBinding(@NonNull CustomNestedScrollView rootView,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public CustomNestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReportProblemPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReportProblemPrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params; attaching happens below, so bind always gets the
        // newly built root.
        View root = inflater.inflate(R.layout.fragment_report_problem_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReportProblemPrivacyBinding bind(@NonNull View rootView) {
        // On the first missing view, break out and report its resource ID.
        int id;
        missingId: {
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root must really be a CustomNestedScrollView; a layout with another root class
            // throws ClassCastException here.
            return new FragmentReportProblemPrivacyBinding((CustomNestedScrollView) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
