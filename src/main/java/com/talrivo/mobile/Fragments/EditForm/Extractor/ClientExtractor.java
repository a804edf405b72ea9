/*
 * Builds the form data for one client field from its field name alone, with no form configuration:
 * the name becomes the global id, the label is looked up by that name, and a client strategy is
 * attached that holds the name and a client fill strategy for values.
 */
package com.talrivo.mobile.Fragments.EditForm.Extractor;

import android.content.Context;

import com.talrivo.mobile.Elements.Forms.Strategies.ClientStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ClientFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FormFieldData;
import com.talrivo.mobile.Utils.GetLang;

public class ClientExtractor {
    private Context context;

    public ClientExtractor(Context context) {
        this.context = context;
    }

    public FormFieldData extractData(String curField){
        FormFieldData fieldData = new FormFieldData();

        fieldData.globalId = curField;
        fieldData.label = GetLang.strByName("lng_field_", curField);
        fieldData.dataStrategy = new ClientStrategy(context);

        ((ClientStrategy) fieldData.dataStrategy).setCurField(curField);
        fieldData.dataStrategy.setValueStrategy(new ClientFillStrategy());

        return fieldData;
    }
}
