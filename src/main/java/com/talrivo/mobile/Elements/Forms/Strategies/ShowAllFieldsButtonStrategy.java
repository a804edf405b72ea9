/*
 * Drives a show-all-fields button element. It always counts as having data and keeps no value of
 * its own. On a press, it switches hardcoded fields off in the parser and asks the parser to
 * refresh the form.
 */
package com.talrivo.mobile.Elements.Forms.Strategies;

import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ElementFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.FillStrategy;

public class ShowAllFieldsButtonStrategy extends FillStrategy implements ElementFillStrategy {
    @Override
    protected void fillDataEmptiness() {
        hasNoData = false;
    }

    @Override
    public void fillElementValue() {

    }

    @Override
    public void onElementValueChange() {
        if (getParser() != null) {
            getParser().setShowHardcodedFields(false);
            getParser().fireRefresh();
        }
    }

    @Override
    public void pullElementValue() {

    }
}
