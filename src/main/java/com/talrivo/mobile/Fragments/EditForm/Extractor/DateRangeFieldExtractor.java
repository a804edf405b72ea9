/*
 * Extracts form data for either the start or the end half of a date-range composite field, chosen
 * by startDateMode, which callers set before each extractData call. Both halves are marked
 * required and get their own icon and label, and only the start half keeps the configured
 * description.
 */
package com.talrivo.mobile.Fragments.EditForm.Extractor;

import android.content.Context;

import com.talrivo.libpipeliner.forms.FieldOnForm;
import com.talrivo.libpipeliner.metadata.field.CompositeMetadata;
import com.talrivo.libpipeliner.metadata.field.ExtendedFieldOrAssociation;
import com.talrivo.mobile.Fragments.EditForm.FieldIconHandler;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class DateRangeFieldExtractor extends DefaultFieldDataExtractor {
    public boolean startDateMode = true;

    public DateRangeFieldExtractor(Context context) {
        super(context);
    }

    @Override
    protected void fillMainData(FieldOnForm field) {
        CompositeMetadata composite = field.getFieldAssociationComposite().asComposite();
        ExtendedFieldOrAssociation selectedField = composite.getPartWithApiName(startDateMode ? "start_date" : "end_date");
        // The id and api name are null when the composite lacks that part, and the metadata is
        // then the composite's own.
        fieldData.globalId = selectedField != null ? selectedField.getGlobalId() : null;
        fieldData.apiName = selectedField != null ? selectedField.getApiName() : null;
        fieldData.fieldOrAssociationOrComposite = selectedField != null ? selectedField : composite;
        // The end half is keyed by the composite's global id and the start half by the fixed name
        // "start_date", so the two halves of one composite get different custom names.
        fieldData.hardcodedCustomName = !startDateMode ? composite.getGlobalId() : "start_date";
        fieldData.isRequired = true;
        fieldData.customIconResource = startDateMode ? FieldIconHandler.getForFromPeriod() : FieldIconHandler.getForToPeriod();
    }

    @Override
    protected String getLabel(FieldOnForm field) {
        return startDateMode ? GetLang.strById(R.string.lng_field_start_date) : GetLang.strById(R.string.lng_field_end_date);
    }

    @Override
    protected void parseRawData(FieldOnForm fieldConfig) {
        super.parseRawData(fieldConfig);
        // Needed because the base parseRawData copies the required flag from the form
        // configuration, which would otherwise replace the value set in fillMainData.
        fieldData.isRequired = true;
        fieldData.description = startDateMode ? fieldConfig.getDescription() : null;
    }
}
