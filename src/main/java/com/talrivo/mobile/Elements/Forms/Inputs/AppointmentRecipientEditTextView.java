/*
 * A recipient chips field that overrides the library's shouldShowEditableText hook to answer false
 * for every chip, whichever chip is current.
 */
package com.talrivo.mobile.Elements.Forms.Inputs;

import android.content.Context;
import android.util.AttributeSet;

import com.android.ex.chips.RecipientEditTextView;
import com.android.ex.chips.recipientchip.DrawableRecipientChip;

public class AppointmentRecipientEditTextView extends RecipientEditTextView {
    public AppointmentRecipientEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean shouldShowEditableText(DrawableRecipientChip currentChip) {
        // The chip argument is ignored, so the answer is the same for every chip.
        return false;
    }
}
