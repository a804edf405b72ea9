/*
 * Base for relation fields whose element edits one link at a time: on each change it takes the
 * single item the RelationElement reports as changed, hands it to the subclass's saveItem, and
 * then lets RelationFillStrategy finish its own change handling.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import android.util.Log;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ListItem;
import com.talrivo.mobile.Elements.Forms.RelationElement;

public abstract class LACORelationsFillStrategy extends RelationFillStrategy {

    @Override
    public void onElementValueChange()
    {
        if (fieldData == null || element == null)
            return;
        Log.i( "RelationsFillStrategy", "onElementValueChange" );
        if (element instanceof RelationElement) {
            if ( fieldData.entityData != null ) {


                CheckedItem item = ((RelationElement)element).getChangedItem();
                if ( item != null ) {
                    saveItem( item );
                }
            }
        }
        super.onElementValueChange();
    }

    /**
     * Receives a non-null changed item; subclasses decide how adding or removing it updates the
     * entity.
     */
    protected abstract void saveItem(ListItem item);
}
