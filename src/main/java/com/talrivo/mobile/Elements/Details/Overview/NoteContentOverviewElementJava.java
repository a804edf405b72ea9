/*
 * Abstract note row built on the shared message/email element: it inflates the quill list layout
 * and fills the owner, linked entity, time, body and photo from a note strategy. The remove-button
 * and bottom-layout hooks are empty overrides, so those parts stay as the base leaves them.
 * Subclasses supply getContent, and requestFocusWithKeyboard prepares the body editor for typing.
 */
package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.libpipeliner.entity.Note;
import com.talrivo.mobile.Adapters.Items.ClientItem;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.NoteItemOverviewStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.SimpleMsgEmailContentOverviewElement;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Utility;

public abstract class NoteContentOverviewElementJava
    extends SimpleMsgEmailContentOverviewElement<NoteItemOverviewStrategy> {

    public NoteContentOverviewElementJava(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int[] getViewResources() {
        return new int[]{R.layout.element_list_item_quill};
    }

    @Override
    public void setRemoveButtonVisible(boolean b) {
        //nothing to do here
    }

    @Override
    public void bind() {
        if (strategy == null) {
            return;
        }
        // The note's subject fills the message body, and the photo is resolved with the Note
        // class, the user photo and the owner name.
        ClientItem.bindValueByEntityState(strategy.getOwner(), userNameText);
        setLinkedEntity(strategy.getLinkedEntity(), null);
        setTimeGroup(strategy.getMsgTime());
        setMessageBody(strategy.getSubject());

        fillPhoto(Note.class, strategy.getUserPhoto(), strategy.getOwnerName());
    }

    protected void setBottomLayoutVisible(boolean b) {
        //nothing to do here
    }

    /**
     * Focuses the message body and opens the soft keyboard.
     */
    public void requestFocusWithKeyboard() {

        // Android ignores requestFocus on a view that is not focusable, so both flags are set
        // first.
        messageBodyEdit.setFocusable(true);
        messageBodyEdit.setFocusableInTouchMode(true);
        messageBodyEdit.requestFocus();
        // Puts the cursor after the existing text; for example, a 12-character body places the
        // caret at index 12.
        messageBodyEdit.setSelection(messageBodyEdit.getText().length());
        Utility.showKeyboard(messageBodyEdit);
    }

    public abstract String getContent();

    public void initializeElementsListeners() {

    }
}
