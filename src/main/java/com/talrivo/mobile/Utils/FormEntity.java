package com.talrivo.mobile.Utils;

import com.talrivo.mobile.Elements.BaseElement;
import com.talrivo.mobile.Elements.Forms.FormElement;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ElementFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FormFieldData;
import com.talrivo.mobile.Elements.Forms.Strategies.Strategy;

/**
 * One entry of a parsed form: the element class the form builds, and the strategy that binds it.
 * Field data, fill strategy and the built element are all read through the strategy, so they
 * follow it; the element is known only once the form has bound one to the fill strategy.
 */
public class FormEntity {
    public final Class<? extends BaseElement> clazz;
    public final Strategy strategy;

    public FormEntity(Class<? extends BaseElement> clazz, Strategy strategy) {
        this.clazz = clazz;
        this.strategy = strategy;
    }

    public FormFieldData getFieldData() {
        return strategy.getFieldData();
    }

    public ElementFillStrategy getFillStrategy() {
        return strategy.getValueStrategy();
    }

    /**
     * Null until the form has built the element, or when there is no fill strategy.
     */
    public FormElement getElement() {
        ElementFillStrategy fillStrategy = getFillStrategy();
        return fillStrategy != null ? fillStrategy.getElement() : null;
    }

    public String getGlobalId() {
        FormFieldData fieldData = getFieldData();
        return fieldData != null ? fieldData.globalId : null;
    }
}
