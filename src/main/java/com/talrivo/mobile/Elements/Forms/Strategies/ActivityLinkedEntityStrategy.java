/*
 * Fills a drop-down with the items linked to the form's record. On refresh it hands the record,
 * cast to IHasFeed, to a lazily created ActivityLinkedItemCommon and adopts its linked-item list.
 * Selections are written back through ActivityLinkedEntityFillStrategy.
 */
package com.talrivo.mobile.Elements.Forms.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.features.IHasFeed;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ActivityLinkedEntityFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ActivityLinkedItemCommon;

public class ActivityLinkedEntityStrategy extends DropDownStrategyBase {
	
	/**
	 * Created on first use by getFiller and reused by every later refresh.
	 */
	private ActivityLinkedItemCommon filler;

	public ActivityLinkedEntityStrategy(Context context) {
		super(context);
	}
	
	/**
	 * Always returns true. Items stay empty when there is no field data, no record, or the filler
	 * reports no linked item; otherwise items becomes the filler's own list.
	 */
	@Override
	public boolean refreshData() {
		items.clear();
		if(getFieldData() != null && fieldData.entityData != null) {
			
			// The record must implement IHasFeed, or this cast throws.
			getFiller().pullData((IHasFeed) fieldData.entityData);
			if(!getFiller().noLinkedItem()){
				items = getFiller().getLinkedItems();
		  }
		}
		return true;
	}

	private ActivityLinkedItemCommon getFiller()
	{
		if (filler==null)
			{
				filler = new ActivityLinkedItemCommon();
			}
		return filler;
	}

	@Override
	protected void setFillStrategy() {
		setValueStrategy(new ActivityLinkedEntityFillStrategy());
	}
	
}
