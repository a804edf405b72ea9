/*
 * Configures a document row. Secondary texts and the delete button are shown, and the checkbox and
 * primary button are hidden. The document's formatted size is its one chip, and it has no default
 * secondary text.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.CheckedItemColored;
import com.talrivo.mobile.Adapters.Items.DocumentItem;

import java.util.Collections;
import java.util.List;

public class DocumentListItem extends EntityItemBase {
    public DocumentListItem(Context context, @Nullable AttributeSet attrSet) {
        super(context, attrSet);
    }

    @Override
    protected boolean isVisibleSecondaryTexts() {
        return true;
    }

    @Override
    protected boolean isCheckBoxVisible() {
        return false;
    }

    @Override
    protected boolean isDeleteButtonVisible() {
        return true;
    }

    @Override
    public boolean isPrimaryButtonVisible() {
        return false;
    }

    /**
     * The layouts are centered once, after base initialization, so every document row has them
     * vertically centered.
     */
    @Override
    public void afterInit() {
        super.afterInit();
        centerAllLayoutsVertically();
    }

    /**
     * Always returns exactly one chip; the cast requires a DocumentItem.
     */
    @Override
    public List<CheckedItemColored> getColoredList(CheckedItem item) {
        DocumentItem documentItem = (DocumentItem) item;
        return Collections.singletonList(new CheckedItemColored("", documentItem.getFormattedSize()));
    }

    /**
     * Passes the value through as it is.
     */
    @Override
    protected String getArrowedLastString(String value){
        return value;
    }

    @Override
    public String getDefaultSecondaryText() {
        return null;
    }
}
