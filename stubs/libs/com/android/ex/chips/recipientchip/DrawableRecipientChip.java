// Stand-in for com.android.ex.chips.recipientchip.DrawableRecipientChip (the chips library): the span
// that marks a recipient's text as a chip, drawn on a grey background.
package com.android.ex.chips.recipientchip;

import android.text.style.BackgroundColorSpan;

import com.android.ex.chips.RecipientEntry;

public class DrawableRecipientChip extends BackgroundColorSpan {
    private final RecipientEntry entry;

    public DrawableRecipientChip(RecipientEntry entry) {
        super(0xFFE0E0E0);
        this.entry = entry;
    }

    public RecipientEntry getEntry() {
        return entry;
    }
}
