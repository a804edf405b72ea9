/*
 * Builds the sales unit dropdown for a form-editable entity. refreshData collects the sales units
 * the entity's owner can access, or those of the logged-in client when there is no usable owner.
 * It wraps each one in a SalesUnitItem and sorts them with the checked-item comparator. getName
 * records whether the entity it names is deleted, and initFill hands that flag to a
 * DropDownFormElement before the base fill runs.
 */
package com.talrivo.mobile.Elements.Forms.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.FormEditableEntity;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.SalesUnitItem;
import com.talrivo.mobile.Elements.Forms.DropDownFormElement;
import com.talrivo.mobile.Elements.Forms.FormElement;
import com.talrivo.mobile.Utils.ComparatorUtility;

import java.util.Collections;
import java.util.Comparator;

public class SalesUnitDDStrategy extends DropDownStrategyBase {
    /**
     * Set as a side effect of getName and read by initFill; it stays false until getName has run
     * at least once.
     */
    private boolean showDeletedSign;

    public SalesUnitDDStrategy(Context context) {
        super(context);
    }

    @Override
    public void initFill(FormElement element) throws SqliteSyncException {
        // The flag is pushed before super.initFill, so the element receives whatever the latest
        // earlier getName call left.
        if (element instanceof DropDownFormElement) {
            ((DropDownFormElement) element).setShowDeletedSign(showDeletedSign);
        }

        super.initFill(element);
    }

    @Override
    protected String getName(AbstractEntity entity) {
        String name = super.getName(entity);
        // Each call overwrites the flag, so when several names are resolved only the last entity's
        // deleted state is kept.
        showDeletedSign = entity.isDeleted();
        return name;
    }

    @Override
    public boolean refreshData() {
        items.clear();

        SalesUnit[] salesUnitsData = null;
        Client salesUnitOwner = null;

        // Field data holding anything other than a FormEditableEntity leaves the list empty while
        // still reporting success.
        if (getFieldData() != null && getFieldData().entityData instanceof FormEditableEntity) {
            FormEditableEntity entityData = (FormEditableEntity) getFieldData().entityData;
            if (entityData == null) {
                return false;
            }

            salesUnitOwner = entityData.getOwner();

            // An owner whose uuid is the decimal text of Integer.MAX_VALUE is handled like a
            // missing owner: both fall back to the logged-in client's accessible sales units.
            if (entityData.getOwner() != null && !entityData.getOwner().getId().uuid.equals(String.valueOf(Integer.MAX_VALUE))) {
                salesUnitsData = salesUnitOwner.getAccessibleSalesUnits();
            }
            else {
                salesUnitsData = getGm().getLoggedClient().getAccessibleSalesUnits();

            }

            for (SalesUnit su : salesUnitsData) {
                CheckedItem item = getItemInstance(su);
                items.add(item);
            }

            // Sorting runs after every item is added, so the final order comes from the comparator
            // rather than from the order the units were returned in.
            if (getComparator() != null) Collections.sort(items, getComparator());
        }
        return true;
    }

    @Override
    public CheckedItem getItemInstance(AbstractEntity entity) {
        return new SalesUnitItem((SalesUnit) entity);
    }

    @Override
    protected Class<SalesUnit> getSystemEntity() {
        return SalesUnit.class;
    }

    @Override
    protected Comparator getComparator() {
        return ComparatorUtility.getCheckedItemComparator();
    }
}
