/*
 * Reads an Opportunity's pipeline id into the drop-down's value; the field always counts as
 * filled, and element changes are not written back.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import com.talrivo.libpipeliner.entity.Opportunity;

public class PipelineFillStrategy extends DropDownFillStrategy  {

    @Override
    public void pullElementValue() {

        if (fieldData == null || fieldData.entityData == null)
            return;

        Opportunity opty = (Opportunity) fieldData.entityData;
        stringValue = opty.getPipeline().getId().uuid;
    }

    @Override
    protected void fillDataEmptiness ()
    {
        hasNoData = false;
    }

    @Override
    public void onElementValueChange (){
    }
}
