// Stand-in for com.android.ex.chips.RecipientEditTextView (the chips library, as forked for the app): a
// MultiAutoCompleteTextView that keeps a list of recipient entries, each shown as a chip (a marked span
// "name, "). The text after the last chip is the address being typed: it is reported as it changes,
// and becomes a chip when a comma or semicolon, the editor action or leaving the field ends it and the
// validator accepts it. Editing any part of a chip removes the whole chip; tapping a chip whose text
// may be edited turns it back into typed text.
package com.android.ex.chips;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.MultiAutoCompleteTextView;

import com.android.ex.chips.recipientchip.DrawableRecipientChip;
import com.talrivo.mobile.Adapters.Items.CheckedItem;

import java.util.ArrayList;
import java.util.List;

public class RecipientEditTextView extends MultiAutoCompleteTextView {

    public interface RecipientChangeListener {
        void onTextChanged(String searchText);

        CheckedItem getInvitationItemFromEmail(RecipientEntry addedRecipient);

        void onChipChanged(RecipientEntry chip, boolean isAdded);
    }

    private final List<RecipientEntry> recipients = new ArrayList<>();
    private RecipientChangeListener changeListener;
    private boolean updating;

    public RecipientEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!updating) onEdited(s);
            }
        });
    }

    public void setChangeListener(RecipientChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /** Chips are never shrunk to a count here. */
    public void setOnFocusListShrinkRecipients(boolean shrink) {
    }

    protected boolean shouldShowEditableText(DrawableRecipientChip currentChip) {
        return currentChip.getEntry().getCheckedItem() == null;
    }

    /** Replaces the last replaceLength typed characters with a chip for the entry. */
    public void addRecipient(RecipientEntry entry, int replaceLength) {
        Editable text = getText();
        insertChip(entry, Math.max(chipsEnd(text), text.length() - replaceLength), text.length());
    }

    private static String label(RecipientEntry entry) {
        return (TextUtils.isEmpty(entry.getDisplayName()) ? entry.getDestination() : entry.getDisplayName()) + ", ";
    }

    private static int chipsEnd(Spanned text) {
        int end = 0;
        for (DrawableRecipientChip chip : text.getSpans(0, text.length(), DrawableRecipientChip.class)) {
            end = Math.max(end, text.getSpanEnd(chip));
        }
        return end;
    }

    private void insertChip(RecipientEntry entry, int start, int end) {
        String label = label(entry);
        updating = true;
        getText().replace(start, end, label);
        getText().setSpan(new DrawableRecipientChip(entry), start, start + label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        updating = false;
        recipients.add(entry);
    }

    private void onEdited(Editable s) {
        List<RecipientEntry> present = new ArrayList<>();
        updating = true;
        for (DrawableRecipientChip chip : s.getSpans(0, s.length(), DrawableRecipientChip.class)) {
            int start = s.getSpanStart(chip), end = s.getSpanEnd(chip);
            if (s.subSequence(start, end).toString().equals(label(chip.getEntry()))) {
                present.add(chip.getEntry());
            } else {
                s.removeSpan(chip);
                s.delete(start, end);
            }
        }
        updating = false;
        for (RecipientEntry entry : new ArrayList<>(recipients)) {
            if (!present.contains(entry)) {
                recipients.remove(entry);
                if (changeListener != null) changeListener.onChipChanged(entry, false);
            }
        }
        String token = s.subSequence(chipsEnd(s), s.length()).toString();
        if ((token.endsWith(",") || token.endsWith(";")) && commitToken()) return;
        if (changeListener != null) changeListener.onTextChanged(token.trim());
    }

    /** Turns the typed address into a chip if the validator accepts it. */
    private boolean commitToken() {
        Editable s = getText();
        int start = chipsEnd(s);
        String address = s.subSequence(start, s.length()).toString().replaceAll("[,;\\s]+$", "").trim();
        if (address.isEmpty() || getValidator() != null && !getValidator().isValid(address)) return false;
        RecipientEntry entry = new RecipientEntry(address, address, null);
        if (changeListener != null) entry.checkedItem = changeListener.getInvitationItemFromEmail(entry);
        insertChip(entry, start, s.length());
        if (changeListener != null) changeListener.onChipChanged(entry, true);
        return true;
    }

    @Override
    public void onEditorAction(int actionCode) {
        if (!commitToken()) super.onEditorAction(actionCode);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!focused) commitToken();
    }

    /** Chips check their own addresses; the tokens' validation would rewrite the chips' text. */
    @Override
    public void performValidation() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Editable s = getText();
            int offset = getOffsetForPosition(event.getX(), event.getY());
            for (DrawableRecipientChip chip : s.getSpans(offset, offset, DrawableRecipientChip.class)) {
                if (shouldShowEditableText(chip)) {
                    s.delete(s.getSpanStart(chip), s.getSpanEnd(chip));
                    s.append(chip.getEntry().getDestination());
                    setSelection(s.length());
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
