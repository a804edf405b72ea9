/*
 * Drop-down of the type entities for the form's record. For a Lead it lists only the lead types
 * the logged-in client's rights allow within the current type's process; other records get every
 * type from the repository for that record's type class. Read-only types, and types the client
 * cannot store when creating a new record, are filtered out before the items are sorted with the
 * checked-item comparator.
 */
package com.talrivo.mobile.Elements.Forms.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.LeadProcess;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.entity.bases.AddressbookBase;
import com.talrivo.libpipeliner.entity.bases.BaseEntityType;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.EntityTypeItem;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Elements.Forms.FormElement;
import com.talrivo.mobile.Utils.ComparatorUtility;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class EntityTypeStrategy extends DropDownStrategyBase {
	
	/**
	 * Marks creation of a new record; the storage-rights filter in isAllowed applies only when
	 * this is true.
	 */
	protected boolean isNew;
	
	/**
	 * isNew is set only after the base constructor has run, so setFillStrategy cannot see it.
	 */
	public EntityTypeStrategy(Context context, boolean isNew) {
		super(context);
		this.isNew = isNew;
	}

    @Override
    public void initFill(FormElement element) throws SqliteSyncException {
        super.initFill(element);
    }

    /**
     * A Lead's options come from the rights of the logged-in client instead of the repository,
     * limited to the process of the lead's current type.
     */
    @Override
	protected List<AbstractEntity> getEntities() {
        DisplayableItem displayableItem = getEntityModel().getEntityData();
        if ( displayableItem instanceof Lead ) {
            Lead leadItem = (Lead) displayableItem;
            LeadProcess process = leadItem.getLeadType().getLeadProcess();
            return Arrays.asList(Initializer.getInstance().getGlobalModel().getLoggedClient().getMasterRights().getAllowedLeadTypesByRightsForProcess(process));
        }
        return super.getEntities();
	}
	
	@Override
	public CheckedItem getItemInstance(AbstractEntity entity) {
		if ( entity instanceof BaseEntityType) return new EntityTypeItem((BaseEntityType)entity);
		return super.getItemInstance(entity);
	}	
	
	@Override
	protected Comparator getComparator() {
		return ComparatorUtility.getCheckedItemComparator();
	}
	
	/**
	 * Because && binds tighter than ||, the test applies to BaseEntityType entries when the record
	 * is an Activity or address-book record, and to every entry when the record is a Lead.
	 */
	@Override
	protected boolean isAllowed(AbstractEntity entity) {

        boolean isAllowed = true;

        if ( (entity instanceof BaseEntityType) &&
                ((fieldData.entityData instanceof Activity) || (fieldData.entityData instanceof AddressbookBase)) ||
                fieldData.entityData instanceof Lead ) {
            BaseEntityType entityType = (BaseEntityType)entity;
            if ( entityType.isReadOnly() || ( !entityType.canBeStoredByLoggedInClient() && isNew ) ) isAllowed = false;
        }

        return  isAllowed;
	}

	/**
	 * Null before field data is set; the entity class depends on the record's type.
	 */
	@Override
	protected Class<? extends  AbstractEntity> getSystemEntity() {
		if (fieldData == null) return null;
		return WindowHelper.getEntityType(fieldData.entityData);
	}
}
