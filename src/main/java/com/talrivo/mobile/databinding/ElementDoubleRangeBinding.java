/*
 * Binds the element_double_range layout, a LinearLayout holding two FormFloatInput children found
 * by the ids fromInput and toInput. Each inflate path hands the new view to bind, which checks the
 * ids in that order and either builds the binding or throws an exception naming the first id it
 * could not find.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.Forms.Inputs.FormFloatInput;
import com.talrivo.mobile.R;

public final class ElementDoubleRangeBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final FormFloatInput fromInput;

    public final FormFloatInput toInput;

    private ElementDoubleRangeBinding(LinearLayout rootView, FormFloatInput fromInput,
            FormFloatInput toInput) {
        this.rootView = rootView;
        this.fromInput = fromInput;
        this.toInput = toInput;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ElementDoubleRangeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ElementDoubleRangeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Layout params come from parent, but the view is added only when attachToParent is set.
        View view = inflater.inflate(R.layout.element_double_range, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ElementDoubleRangeBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.fromInput;
            FormFloatInput fromInput = ViewBindings.findChildViewById(rootView, id);
            if (fromInput == null) {
                break missingId;
            }

            id = R.id.toInput;
            FormFloatInput toInput = ViewBindings.findChildViewById(rootView, id);
            if (toInput == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type fails here
            // with a ClassCastException, after both children were found.
            return new ElementDoubleRangeBinding((LinearLayout) rootView, fromInput, toInput);
        }
        // Reached only through a break, so id holds the missing view's id: if fromInput is present
        // and toInput is absent, the message ends with the resource name of toInput.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
