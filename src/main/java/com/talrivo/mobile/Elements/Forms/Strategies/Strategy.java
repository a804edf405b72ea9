/*
 * Contract shared by the form-field strategies. Each one holds the field's FormFieldData and an
 * ElementFillStrategy, configures a FormElement in initFill, can reload the data it offers, and
 * exposes a Context.
 */
package com.talrivo.mobile.Elements.Forms.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.mobile.Elements.Forms.FormElement;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ElementFillStrategy;

public interface Strategy {
    void initFill(FormElement form) throws SqliteSyncException;

    FormFieldData getFieldData();

    void setFieldData(FormFieldData fieldData);

    ElementFillStrategy getValueStrategy();

    void setValueStrategy(ElementFillStrategy fillStrategy);

    /**
     * Reloads the data the strategy offers to its element.
     */
    boolean refreshData();

    /**
     * May be null, as VModelStrategy always returns.
     */
    Context getContext();
}
