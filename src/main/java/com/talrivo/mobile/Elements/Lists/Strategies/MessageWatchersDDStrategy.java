/*
 * Fills the watchers drop-down of a message from the Memo's recipients, turning each sales team
 * member or sales team into a SharingItem. The detail model is stored first and then passed to the
 * watchers fill strategy, so setFillStrategy has to run after the field is assigned.
 */
package com.talrivo.mobile.Elements.Lists.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Memo;
import com.talrivo.libpipeliner.entity.SalesTeam;
import com.talrivo.libpipeliner.entity.SalesTeamMember;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.SharingItem;
import com.talrivo.mobile.DataModels.EntityDetail.MessageDetailModel;
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategyBase;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.MessageWatchersFillStrategy;

public class MessageWatchersDDStrategy extends DropDownStrategyBase {

    private MessageDetailModel detailModel;

    public MessageWatchersDDStrategy(Context context, MessageDetailModel detailModel) {
        super(context);
        this.detailModel = detailModel;
        setFillStrategy();
    }

    @Override
    public boolean refreshData() {
        items.clear();
        // Missing field data or missing recipients leaves the list empty, while the method still
        // returns true.
        if (getFieldData() != null) {
            Object[] recipients = getRecipients();
            if (recipients != null) {
                for (Object item : recipients) {
                    // Each recipient is converted one by one, in the Memo's order, and whatever
                    // getItemInstance returns is added as it is.
                    items.add(getItemInstance(item));
                }
            }
        }
        return true;
    }

    /**
     * Picks the SharingItem constructor by runtime type, with one for SalesTeamMember and one for
     * SalesTeam; any other object yields null.
     */
    private CheckedItem getItemInstance(Object item) {
        if (item instanceof SalesTeamMember) {
            return new SharingItem((SalesTeamMember) item);
        } else if (item instanceof SalesTeam) {
            return new SharingItem((SalesTeam) item);
        }
        return null;
    }

    private Object[] getRecipients() {
        // Assumes the form's entity is a Memo. The recipients come back as untyped objects, which
        // getItemInstance then sorts by type.
        return ((Memo) getFieldData().entityData).getRecipients();
    }

    @Override
    protected void setFillStrategy() {
        MessageWatchersFillStrategy strategy = new MessageWatchersFillStrategy();
        strategy.setModel(detailModel);
        setValueStrategy(strategy);
    }
}
