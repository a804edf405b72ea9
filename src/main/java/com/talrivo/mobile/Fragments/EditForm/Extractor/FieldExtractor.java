/*
 * Contract for turning a form field configuration into FormFieldData, optionally filling an object
 * the caller supplies.
 */
package com.talrivo.mobile.Fragments.EditForm.Extractor;

import com.talrivo.libpipeliner.forms.FieldOnForm;
import com.talrivo.mobile.Elements.Forms.Strategies.FormFieldData;

public interface FieldExtractor {
    FormFieldData extractData(FieldOnForm fieldConfig);
    void setFieldData(FormFieldData fieldData);
}
