/*
 * Renders a linked form entry as a list row with no checkbox, primary button or secondary texts,
 * and shows a delete button only while the row stays editable. Binding turns editability off for
 * any entity that WindowHelperKt.isLacota rejects.
 */
package com.talrivo.mobile.Elements.Details.Overview.CardView;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Core.WindowHelperKt;
import com.talrivo.mobile.Elements.Lists.ListItems.EntityItemBase;

public class ActivityLinkedFormItem extends EntityItemBase {
    /**
     * Starts true and is only ever cleared in bind, so a row once bound to a rejected entity keeps
     * its delete button hidden when bound again.
     */
    private boolean isEditable = true;

    public ActivityLinkedFormItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void bind(CheckedItem item) {
        super.bind(item);

        if (item.getEntity() != null) {
            if (!WindowHelperKt.isLacota(item.getEntity())) {
                setIsEditable(false);
                isEditable = false;
            }
        }
    }

    @Override
    public String getDefaultSecondaryText() {
        return null;
    }

    @Override
    protected boolean isCheckBoxVisible() {
        return false;
    }

    @Override
    protected boolean isDeleteButtonVisible() {
        return isEditable;
    }

    @Override
    public boolean isPrimaryButtonVisible() {
        return false;
    }

    @Override
    protected boolean isVisibleSecondaryTexts() {
        return false;
    }
}
