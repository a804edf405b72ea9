/*
 * Ties the form's document list to its data strategy. Before the base setup runs, it takes both
 * the source ID and the runtime class of the form's entity. After a refresh or an add, it copies
 * its items from a DropDownStrategy.
 */
package com.talrivo.mobile.Elements.Lists;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategy;

/**
 * document list for form
 */
public class FormDocumentListElement extends DocumentsListElement {

    public FormDocumentListElement(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void refreshAfterAdd() {
        // The reload comes first, so the items copied in runAfterRefresh are current before the
        // base add handling runs.
        getDataStrategy().refreshData();
        runAfterRefresh();
        super.refreshAfterAdd();
    }

    @Override
    public void initStrategy() {
        // The ID and class are set only together; if the field data or entity is null, neither is
        // set.
        if (getDataStrategy().getFieldData() != null && getDataStrategy().getFieldData().entityData != null) {
            setSourceID(getDataStrategy().getFieldData().entityData.getId().uuid);
            setSourceClass(getDataStrategy().getFieldData().entityData.getClass());
        }
        super.initStrategy();
    }

    @Override
    public void runAfterRefresh() {
        super.runAfterRefresh();
        // Strategies that are not drop-downs leave the items untouched.
        if (getDataStrategy() != null && getDataStrategy() instanceof DropDownStrategy) {
            setItems(((DropDownStrategy) getDataStrategy()).getItems());
        }
    }

}
