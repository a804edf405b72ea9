/*
 * Binds a Memo's subject to a text element, reading it in pullElementValue and writing edits back
 * through saveTextValue.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import com.talrivo.libpipeliner.entity.Memo;

public class MessageSubjectFillStrategy extends TextFillStrategy {

    @Override
    public void pullElementValue() {
        if (fieldData != null && fieldData.entityData instanceof Memo) {
            stringValue = ((Memo) fieldData.entityData).getSubject();
        }
    }

    @Override
    protected void fillDataEmptiness ()
    {
        // The subject field always counts as having data, whatever its text.
        hasNoData = false;
    }

    @Override
    protected void saveTextValue(String v) {
        if (fieldData != null && fieldData.entityData instanceof Memo) {
            ((Memo) fieldData.entityData).setSubject(v);
        }
    }
}
