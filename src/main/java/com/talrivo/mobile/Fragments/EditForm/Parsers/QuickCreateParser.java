/*
 * Parser for quick-create forms. It uses only the template's quick sections and validates only the
 * fields present on the form. It also reports itself as a quick form with no recalculated fields.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers;

import android.content.Context;

import com.talrivo.libpipeliner.forms.FormSection;
import com.talrivo.libpipeliner.forms.FormTemplate;

public class QuickCreateParser extends FormElementParser {

    public QuickCreateParser(Context context) {
        super(context);
        // Set in the constructor, so the flag is off before any construction runs.
        showHardcoded = false;
    }

    @Override
    protected FormSection[] getFormSections(FormTemplate form) {
        return form.getQuickSections();
    }


    @Override
    protected boolean validateOnlyPresentFields() {
        return true;
    }

    @Override
    protected boolean isQuickForm() {
        return true;
    }

    @Override
    public boolean isHasRecalcFields() {
        return false;
    }
}
