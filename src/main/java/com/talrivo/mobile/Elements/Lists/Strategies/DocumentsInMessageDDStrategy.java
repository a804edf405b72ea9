/*
 * Lists the documents of a message being edited, the same way as the activity attachments
 * drop-down, but builds its DocumentHandler from the form's Memo entity. The handler is created on
 * the first refresh that has field data and is then kept for later refreshes.
 */
package com.talrivo.mobile.Elements.Lists.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.CloudObject;
import com.talrivo.libpipeliner.entity.Memo;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.DocumentItem;
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategyBase;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.AttachmentsFillStrategy;
import com.talrivo.mobile.Fragments.Documents.DocumentHandler;
import com.talrivo.mobile.Utils.Utility;

public class DocumentsInMessageDDStrategy extends DropDownStrategyBase {

    /**
     * Stays null until the first refreshData call that has field data present.
     */
    public DocumentHandler documentHandler;

    public DocumentsInMessageDDStrategy(Context context) {
        super(context);
    }

    @Override
    public boolean refreshData() {
        items.clear();
        // When field data is absent, the items stay cleared and no handler is built.
        if (getFieldData() != null) {
            initHandler();
            items = documentHandler.getEditFormDocuments();
        }
        return true;
    }

    private CheckedItem getItemInstance(Object item) {
        return new DocumentItem((CloudObject) item);
    }

    private void initHandler() {
        // Because the handler is built only once, it stays tied to the first entity seen, and a
        // later change of entityData is not picked up.
        if (documentHandler == null) {
            documentHandler = new DocumentHandler(
                    (BaseActivity) Utility.scanForContextActivity(getContext()),
                    (Memo) getFieldData().entityData,
                    false
            );
        }
    }

    @Override
    protected void setFillStrategy() {
        setValueStrategy(new AttachmentsFillStrategy());
    }
}
