/*
 * Shows a sales pipeline step as a checkable row, either with its name alone or with its order
 * number in front of it.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.Step;

public class StageItem extends CheckedItem<Step> {

	public StageItem(Step entity) {
		super(entity);
	}

	public String getValueWithOrder() {
        // For example, order 3 and name "Qualified" give "3. Qualified"; without an entity, the
        // order is 0.
        return String.format("%s. %s", getStageOrder(), getValue());
	}

    public int getStageOrder() {
		return super.getEntity() != null ? super.getEntity().getOrder() : 0;
	}

	@Override
	public String getValue() {
		return super.getEntity() != null ? super.getEntity().getName() : super.getValue();
	}

}
