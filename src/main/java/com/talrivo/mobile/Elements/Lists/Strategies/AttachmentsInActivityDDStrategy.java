/*
 * Lists the documents attached to an activity being edited. They come from a DocumentHandler that
 * is built on the first refresh from the hosting activity and the form's entity, and then reused.
 */
package com.talrivo.mobile.Elements.Lists.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategyBase;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.AttachmentsFillStrategy;
import com.talrivo.mobile.Fragments.Documents.DocumentHandler;
import com.talrivo.mobile.Utils.Utility;

public class AttachmentsInActivityDDStrategy extends DropDownStrategyBase {

    /**
     * Stays null until refreshData runs with field data present.
     */
    public DocumentHandler documentHandler;

    public AttachmentsInActivityDDStrategy(Context context) {
        super(context);
    }

    @Override
    public boolean refreshData() {
        items.clear();
        // Without field data the drop-down is left empty and no handler is created.
        if(getFieldData()!= null){
            initHandler();
            items = documentHandler.getEditFormDocuments();
        }
        return true;
    }

    private void initHandler(){
        // An existing handler is reused, so later refreshes keep the activity and entity it was
        // first built with.
        if(documentHandler == null){
            documentHandler = new DocumentHandler(
                    (BaseActivity) Utility.scanForContextActivity(getContext()),
                    (Activity) getFieldData().entityData,
                    false
            );
        }
    }

    @Override
    protected void setFillStrategy() {
        setValueStrategy(new AttachmentsFillStrategy());
    }
}
