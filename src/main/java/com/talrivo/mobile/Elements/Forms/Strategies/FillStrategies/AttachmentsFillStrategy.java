/*
 * Handles changes in an attachment list by deleting the changed document when its item is flagged
 * as deleted, then passing on to the base relation handling.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import android.util.Log;

import com.talrivo.libpipeliner.entity.CloudObject;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Elements.Forms.RelationElement;
import com.talrivo.mobile.Fragments.Documents.DocumentHandler;

public class AttachmentsFillStrategy extends RelationFillStrategy {
    @Override
    public void onElementValueChange() {
        if (fieldData != null && element != null) {

            Log.i("AttachmentsFillStrategy", "onElementValueChange");
            if (element instanceof RelationElement && fieldData.entityData != null) {
                CheckedItem ci = ((RelationElement) element).getChangedItem();

                if (ci != null) {
                    saveItem(ci);
                }

            }
            // The base handler runs whenever fieldData and element exist, even if no item changed
            // or the element is not a relation element.
            super.onElementValueChange();
        }
    }

    private void saveItem(CheckedItem item) {
        CloudObject document = (CloudObject) item.getEntity();
        if (document != null) {
            if (item.getIsDeleted()) {
                DocumentHandler.deleteDocumentStatic(document);
            }
        }
    }

    @Override
    protected void fillDataEmptiness() {
        // Reports the field as having no data, regardless of the attachments it holds.
        hasNoData = true;
    }
}
