/*
 * Shows a sales step checklist entry as a checkable row whose label comes from the entity's name,
 * read through the app's translator.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.StepChecklist;
import com.talrivo.libpipeliner.services.setup.ServiceContainer;
import com.talrivo.mobile.Core.Initializer;

public class SalesStepActivityItem extends CheckedItem<StepChecklist> {
    private ServiceContainer sc;

    @SuppressWarnings("ConstantConditions")
    public SalesStepActivityItem(StepChecklist entity, boolean isChecked) {
        super(entity);
        // The service container is fetched once, when the item is built, and its translator is
        // used on every getValue call.
        sc = Initializer.getInstance().getGlobalModel().getServiceContainer();
        super.setIsChecked(isChecked);
    }

    @Override
    public String getValue() {
        if (super.getEntity() != null) {
            return super.getEntity().getName(sc.getTranslator());
        }
        // Without an entity, the plain value held by the base item is used.
        return super.getValue();
    }
}
