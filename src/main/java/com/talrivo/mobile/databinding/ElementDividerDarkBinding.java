/*
 * Wraps the element_divider_dark layout, whose root view is exposed both by getRoot and as
 * mainView. Both inflate overloads end in bind, which only rejects a null view.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.R;

public final class ElementDividerDarkBinding implements ViewBinding {
    private final View rootView;

    public final View mainView;

    private ElementDividerDarkBinding(View rootView, View mainView) {
        this.rootView = rootView;
        this.mainView = mainView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ElementDividerDarkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ElementDividerDarkBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params from it; adding the
        // view is left to the attachToParent check, so it happens once.
        View view = inflater.inflate(R.layout.element_divider_dark, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ElementDividerDarkBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        View mainView = rootView;

        return new ElementDividerDarkBinding(rootView, mainView);
    }
}
