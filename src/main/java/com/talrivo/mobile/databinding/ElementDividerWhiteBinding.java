/*
 * Wraps the element_divider_white layout and exposes nothing but its root view. Inflation goes
 * through bind, which accepts any non-null view without looking for children.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.R;

public final class ElementDividerWhiteBinding implements ViewBinding {
    private final View rootView;

    private ElementDividerWhiteBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ElementDividerWhiteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ElementDividerWhiteBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.element_divider_white, parent, false);
        // With attachToParent true, a null parent throws here; the one-argument inflate avoids
        // this by passing false.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ElementDividerWhiteBinding bind(View rootView) {
        if (rootView == null) {
            // Fails fast on null rather than storing a binding whose getRoot would return null.
            throw new NullPointerException("rootView");
        }

        return new ElementDividerWhiteBinding(rootView);
    }
}
