/*
 * Binds the element_duration layout: a ConstraintLayout root plus two NumberPickerEx children,
 * hours and minutes. The root is exposed twice, through getRoot and as dateDuration, which refer
 * to the same view. bind checks hours before minutes and throws an exception naming the first one
 * that is absent.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.NumberPickerEx;

public final class ElementDurationBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout dateDuration;

    public final NumberPickerEx hours;

    public final NumberPickerEx minutes;

    private ElementDurationBinding(ConstraintLayout rootView, ConstraintLayout dateDuration,
            NumberPickerEx hours, NumberPickerEx minutes) {
        this.rootView = rootView;
        this.dateDuration = dateDuration;
        this.hours = hours;
        this.minutes = minutes;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ElementDurationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ElementDurationBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.element_duration, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ElementDurationBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Taken from rootView directly rather than searched for, because the child lookup
            // never examines the root; the cast fails with a ClassCastException if the root is not
            // a ConstraintLayout.
            ConstraintLayout dateDuration = (ConstraintLayout) rootView;

            id = R.id.hours;
            NumberPickerEx hours = ViewBindings.findChildViewById(rootView, id);
            if (hours == null) {
                break missingId;
            }

            id = R.id.minutes;
            NumberPickerEx minutes = ViewBindings.findChildViewById(rootView, id);
            if (minutes == null) {
                break missingId;
            }

            // Passing rootView twice, once as the root and once as dateDuration, keeps the two
            // fields pointing at the same object.
            return new ElementDurationBinding((ConstraintLayout) rootView, dateDuration, hours, minutes);
        }
        // id still holds the last id assigned, which is the one whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
