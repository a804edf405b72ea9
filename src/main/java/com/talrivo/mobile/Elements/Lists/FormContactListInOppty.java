/*
 * Keeps the opportunity contact list in step with a form's data strategy. Before the base setup
 * runs, it takes the source ID from the form's entity, when there is one, and takes the sales
 * roles from the global space. After a refresh or an add, the list copies its items from the
 * strategy when that strategy is a DropDownStrategy.
 */
package com.talrivo.mobile.Elements.Lists;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategy;

/**
 * Contact list in opportunity for form (Detail)
 */
public class FormContactListInOppty extends ContactInOpptyListElement {

    public FormContactListInOppty(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void refreshAfterAdd() {
        // Strategy data is reloaded first so that runAfterRefresh copies fresh items before the
        // base add handling runs.
        getDataStrategy().refreshData();
        runAfterRefresh();
        super.refreshAfterAdd();
    }

    @Override
    public void initStrategy() {
        // With no field data or no entity, no source ID is set, but the base setup still runs.
        if (getDataStrategy().getFieldData() != null && getDataStrategy().getFieldData().entityData != null) {
            setSourceID(getDataStrategy().getFieldData().entityData.getId().uuid);
        }

        // The roles are set before super.initStrategy so they are in place when the base setup
        // runs.
        setSalesRoles(Initializer.getInstance().getGlobalModel().getSpace().getSalesRoles());

        super.initStrategy();
    }

    @Override
    public void runAfterRefresh() {
        super.runAfterRefresh();
        // Only a DropDownStrategy exposes getItems; with any other strategy the items stay as the
        // base refresh left them.
        if (getDataStrategy() != null && getDataStrategy() instanceof DropDownStrategy) {
            setItems(((DropDownStrategy) getDataStrategy()).getItems());
        }
    }
}
