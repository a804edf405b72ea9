/*
 * Keeps a message's watcher list in step with a relation element. Each change takes the one item
 * the element reports as changed, adds its SalesTeamMember to or removes it from the detail
 * model's watchers, and saves sharing again with the current visibility level and editors.
 * setModel must be called before any change reaches saveItem, because the model is read only
 * there.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import android.util.Log;

import com.talrivo.libpipeliner.entity.SalesTeamMember;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.DataModels.EntityDetail.MessageDetailModel;
import com.talrivo.mobile.Elements.Forms.RelationElement;
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategy;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class MessageWatchersFillStrategy extends RelationFillStrategy {

    private MessageDetailModel mDetailModel;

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

    @Override
    protected void fillDataEmptiness ()
    {
        if (fieldData != null && fieldData.dataStrategy instanceof DropDownStrategy) {
            // Only a drop-down data strategy decides emptiness here: no items means no data, and
            // otherwise hasNoData keeps its previous value.
            hasNoData = CollectionUtils.isEmpty(getStrategyItems());
        }
    }

    private void saveItem(CheckedItem item) {
        SalesTeamMember watcher = (SalesTeamMember)item.getEntity();

        List<SalesTeamMember> editors = mDetailModel.getEditors();
        List<SalesTeamMember> watchers = mDetailModel.getWatchers();
        if (watcher != null) {
            if (item.getShouldAdd()) {
                // The model's own list is changed in place and then passed back whole to
                // saveSharing, together with the editors list as it was read.
                watchers.add(watcher);
            } else {
                watchers.remove(watcher);
            }
            mDetailModel.saveSharing(mDetailModel.getVisibilityLevel(), watchers, editors);
        }
    }

    public void setModel(MessageDetailModel model) {
        mDetailModel = model;
    }
}
