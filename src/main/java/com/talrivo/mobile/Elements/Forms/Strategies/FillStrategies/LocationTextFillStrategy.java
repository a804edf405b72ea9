/*
 * Binds an Appointment's location to a text element: the location is read into stringValue, and
 * the element's text is written back to it on every change.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.mobile.Elements.Forms.TextFormElement;

public class LocationTextFillStrategy extends TextFillStrategy {
    @Override
    public void pullElementValue() {
        // The base pull is not called, so for any other entity type stringValue is left as it was.
        if (fieldData.entityData instanceof Appointment) {
            stringValue = ((Appointment) fieldData.entityData).getLocation();
        }
    }

    @Override
    public void onElementValueChange ()
    {
        if (fieldData == null || element == null)
            return;
        if (fieldData.entityData instanceof Appointment && element instanceof TextFormElement) {
            ((Appointment) fieldData.entityData).setLocation(((TextFormElement)element).getTextValue());
        }
    }
}
