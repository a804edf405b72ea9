/*
 * Builds the contact-support form with three required fields: a subject text input, a priority
 * dropdown and a description text area. Each field is labelled with the localized string found by
 * "lng_" plus its id, and is appended to the inherited elementList in display order. Extra
 * validation is handed to the entity model when it is a HelpAndSupportModel. The id constants are
 * shared with SupportTicket, which tags its validation errors with them so each error lands on the
 * matching field.
 */
package com.talrivo.mobile.Fragments.EditForm.Support;

import android.content.Context;

import com.talrivo.mobile.DataModels.HelpAndSupportModel;
import com.talrivo.mobile.Elements.Forms.Dropdowns.FormDropdownEnhanced;
import com.talrivo.mobile.Elements.Forms.Inputs.EnhancedInput;
import com.talrivo.mobile.Elements.Forms.Inputs.FormTextArea;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.SupportDescriptionFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.SupportSubjectFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FormFieldData;
import com.talrivo.mobile.Elements.Forms.Strategies.SimpleStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.SupportPriorityDDStrategy;
import com.talrivo.mobile.Fragments.EditForm.Parsers.CannotUpdateEntityExceptionEx;
import com.talrivo.mobile.Fragments.EditForm.Parsers.CustomFormParserBase;
import com.talrivo.mobile.Fragments.EditForm.Parsers.CustomValidationError;
import com.talrivo.mobile.Utils.GetLang;

import java.util.List;

public class ContactSupportParser extends CustomFormParserBase {

    /**
     * Each id is used both as the field's globalId and as the suffix of its label key, so the
     * subject label is looked up as "lng_" + "help_subject".
     */
    public static final String SUPPORT_SUBJECT = "help_subject";
    public static final String SUPPORT_PRIORITY = "help_priority";
    public static final String SUPPORT_DESCRIPTION = "help_issue";

    public ContactSupportParser(Context context) {
        super(context);
    }

    @Override
    protected void addElementsToList() {

        final FormFieldData subjectFieldData = new FormFieldData();
        subjectFieldData.globalId = SUPPORT_SUBJECT;
        subjectFieldData.isRequired = true;
        subjectFieldData.label = GetLang.strByName("lng_", SUPPORT_SUBJECT);
        subjectFieldData.dataStrategy = new SimpleStrategy(context);
        // Subject and description pair a SimpleStrategy with a separate fill strategy, while the
        // priority dropdown relies on SupportPriorityDDStrategy alone and gets no fill strategy.
        subjectFieldData.dataStrategy.setValueStrategy(new SupportSubjectFillStrategy());
        elementList.add(getField(EnhancedInput.class, subjectFieldData));

        final FormFieldData priorityFieldData = new FormFieldData();
        priorityFieldData.globalId = SUPPORT_PRIORITY;
        priorityFieldData.isRequired = true;
        priorityFieldData.label = GetLang.strByName("lng_", SUPPORT_PRIORITY);
        priorityFieldData.dataStrategy = new SupportPriorityDDStrategy(context);
        elementList.add(getField(FormDropdownEnhanced.class, priorityFieldData));

        final FormFieldData descriptionFieldData = new FormFieldData();
        descriptionFieldData.globalId = SUPPORT_DESCRIPTION;
        descriptionFieldData.label = GetLang.strByName("lng_", SUPPORT_DESCRIPTION);
        descriptionFieldData.isRequired = true;
        descriptionFieldData.dataStrategy = new SimpleStrategy(context);
        descriptionFieldData.dataStrategy.setValueStrategy(new SupportDescriptionFillStrategy());
        elementList.add(getField(FormTextArea.class, descriptionFieldData));
    }

    /**
     * Returns null rather than an empty list when entityModel is any other type or is null, since
     * instanceof is false for null.
     */
    @Override
    protected List<CustomValidationError> getCustomValidationResults() throws CannotUpdateEntityExceptionEx {
        if (entityModel instanceof HelpAndSupportModel) {
            return ((HelpAndSupportModel) entityModel).validateSupportData();
        }
        return null;
    }
}
