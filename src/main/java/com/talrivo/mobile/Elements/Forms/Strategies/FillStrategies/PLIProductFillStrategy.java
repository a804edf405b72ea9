/*
 * Shows the product name of an opportunity product line in a text element without writing it back,
 * because onElementValueChange does nothing.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import com.talrivo.libpipeliner.entity.OpptyProductRelation;
import com.talrivo.mobile.Elements.Forms.TextFormElement;

public class PLIProductFillStrategy extends TextFillStrategy {
    /**
     * Declares its own field, which hides any inherited stringValue, so the pull and the fill here
     * use only this one.
     */
    protected String stringValue;

    @Override
    public void pullElementValue() {
        if (fieldData.entityData != null) {
            stringValue = ((OpptyProductRelation) fieldData.entityData).getProduct().getName();
        }
    }

    @Override
    public void fillElementValue() {
        if (element instanceof TextFormElement) {
            TextFormElement el = ((TextFormElement)element);
            el.setText(stringValue);
            if (getHintText() != null)
                el.setHintText(getHintText());
        }
    }


    private String getHintText() {
        return null;
    }

    @Override
    public void onElementValueChange (){
    }

}
