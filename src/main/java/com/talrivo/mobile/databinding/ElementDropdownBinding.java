/*
 * Binds the element_dropdown layout, a LinearLayout root with one NoDefaultSpinner found under the
 * id element_spinner. Both inflate overloads finish in bind, so a layout without that spinner
 * fails at inflate time rather than later.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.Forms.Dropdowns.NoDefaultSpinner;
import com.talrivo.mobile.R;

public final class ElementDropdownBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final NoDefaultSpinner elementSpinner;

    private ElementDropdownBinding(LinearLayout rootView, NoDefaultSpinner elementSpinner) {
        this.rootView = rootView;
        this.elementSpinner = elementSpinner;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ElementDropdownBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ElementDropdownBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.element_dropdown, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ElementDropdownBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.element_spinner;
            // Only the root's descendants are searched, so the spinner cannot be the root view
            // itself.
            NoDefaultSpinner elementSpinner = ViewBindings.findChildViewById(rootView, id);
            if (elementSpinner == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after the spinner was found, so a wrong root type
            // surfaces as a ClassCastException, not as a missing-view message.
            return new ElementDropdownBinding((LinearLayout) rootView, elementSpinner);
        }
        // getResourceName turns the numeric id back into its package:type/name form for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
