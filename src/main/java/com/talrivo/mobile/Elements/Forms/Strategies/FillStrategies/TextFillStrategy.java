/*
 * Base strategy for text fields. A pull lets the superclass run and then, if there is entity data,
 * caches getStringValue in stringValue. A fill copies that cached string into a TextFormElement.
 * Subclasses override getStringValue or pullElementValue to pick the source.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import com.talrivo.mobile.Elements.Forms.TextFormElement;

public class TextFillStrategy extends FillStrategy implements ElementFillStrategy {

    protected String stringValue;

    @Override
    public void pullElementValue() {
        super.pullElementValue();
        if(fieldData.entityData != null) {
            this.stringValue = getStringValue();
        }
    }

    @Override
    public void fillElementValue() {
        if(element instanceof TextFormElement) {
            TextFormElement textFormElement = (TextFormElement) element;
            textFormElement.setText(this.stringValue);
            // getHintText returns null, so no hint is set here.
            final String hintText = getHintText();
            if (hintText != null) {
                textFormElement.setHintText(hintText);
            }
        }
    }

    private String getHintText() {

        return null;
    }
}
