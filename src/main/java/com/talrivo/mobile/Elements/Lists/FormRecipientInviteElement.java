/*
 * Prepares the form's recipient-invite list. Before the base setup runs, it records the ID and
 * runtime class of the form's entity. After each refresh, it copies its items from a
 * DropDownStrategy.
 */
package com.talrivo.mobile.Elements.Lists;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategy;

/**
 * Recipient invite for form (Detail)
 */
public class FormRecipientInviteElement extends RecipientInviteElement {


    public FormRecipientInviteElement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initStrategy() {
        // Without field data or an entity, neither the ID nor the class is set.
        if (getDataStrategy().getFieldData() != null && getDataStrategy().getFieldData().entityData != null) {
            setSourceID(getDataStrategy().getFieldData().entityData.getId().uuid);
            setSourceClass(getDataStrategy().getFieldData().entityData.getClass());
        }
        super.initStrategy();
    }

    @Override
    public void runAfterRefresh() {
        super.runAfterRefresh();
        // A strategy that is not a drop-down leaves the items as they are.
        if (getDataStrategy() != null && getDataStrategy() instanceof DropDownStrategy) {
            setItems(((DropDownStrategy) getDataStrategy()).getItems());
        }
    }
}
