/*
 * Reacts to a change in a linked-entity relation list by removing the changed item's feed relation
 * from the memo or activity being edited, then running the post-save hook. Only the single changed
 * item reported by the relation element is handled, and the only edit done here is removal.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import android.util.Log;

import com.talrivo.libpipeliner.entity.Memo;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.entity.bases.FeedRelation;
import com.talrivo.mobile.Adapters.Items.ActivityLinkedItem;
import com.talrivo.mobile.Elements.Forms.RelationElement;

/**
 * Removes the changed linked item's feed relation from a memo or an activity.
 */
public class ActivityLinkedEntityFillStrategy extends RelationFillStrategy {

    @Override
    public void onElementValueChange() {
        if (fieldData != null && element != null) {


            Log.i("RelationsFillStrategy", "onElementValueChange");
            // These checks run before any cast. A non-relation element or missing entity data
            // skips both the removal and runAfterSave, while a null changed item or relation still
            // reaches runAfterSave.
            if (element instanceof RelationElement && fieldData != null && fieldData.entityData != null) {

                ActivityLinkedItem ci = (ActivityLinkedItem) ((RelationElement) element).getChangedItem();

                FeedRelation f = null;

                if (ci != null)
                    f = (FeedRelation) ci.getRelation();
                if (f != null) {
                    if (fieldData.entityData instanceof Memo)
                        ((Memo) fieldData.entityData).feed().getRelations().remove(f);
                    else if (fieldData.entityData instanceof Activity)
                        ((Activity) fieldData.entityData).feed().getRelations().remove(f);
                }
                runAfterSave();
            }
        }
    }
}
