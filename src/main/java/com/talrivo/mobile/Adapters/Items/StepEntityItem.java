/*
 * Shows a step as a named, checkable row whose label puts the step's order number in front of its
 * name.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.Step;

public class StepEntityItem extends EntityNameItem<Step> {

    public StepEntityItem(Step entity, boolean isChecked) {
        super(entity, isChecked);
    }
    
    @Override
	public String getValue() {
		// For example, "2. Proposal"; without an entity, the base value is shown with no number.
		return super.getEntity() != null ? super.getEntity().getOrder() + ". " + super.getEntity().getName() : super.getValue();
	}

}
