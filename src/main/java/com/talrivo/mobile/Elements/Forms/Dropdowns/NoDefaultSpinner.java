/*
 * Makes the spinner start on the checked row of the app's own SpinnerAdapter. setAdapter first
 * installs the adapter through the base class. When the adapter is the app's SpinnerAdapter with a
 * checked position, it then moves the selection there.
 */
package com.talrivo.mobile.Elements.Forms.Dropdowns;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Spinner that does not fall back to the first row: a new adapter starts on its checked item.
 */
public class NoDefaultSpinner extends AppCompatSpinner {

    public NoDefaultSpinner(Context context) {
        super(context);
    }

    public NoDefaultSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDefaultSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof com.talrivo.mobile.Adapters.SpinnerAdapter) {
            int position = ((com.talrivo.mobile.Adapters.SpinnerAdapter<?>) adapter).getSelectedPosition();
            // A negative position means nothing is checked, and the selection the base class made
            // is kept.
            if (position >= 0) {
                setSelection(position);
            }
        }
    }
}
