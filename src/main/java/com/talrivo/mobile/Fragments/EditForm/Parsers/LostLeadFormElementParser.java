/*
 * Supplies the lost form for a lead: it reads the Lead from the entity model and returns its lead
 * type's parsed lost form only when that type has the lost form enabled. Posting a message to the
 * sales team is turned off.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.LeadType;
import com.talrivo.libpipeliner.forms.FormTemplate;

public class LostLeadFormElementParser extends LostWonFormElementParserBase {
    public LostLeadFormElementParser(Context context) {
        super(context);
    }

    @Override
    protected FormTemplate getLeadOpptyFormTemplate() {
        Lead lead = (Lead) entityModel.getEntityData();
        LeadType leadType = lead.getLeadType();
        // A lead type with the lost form disabled yields null.
        return leadType.isFormLostEnabled() ? leadType.getParsedLostForm() : null;
    }

    @Override
    protected boolean showPostMessageToSalesTeam() {
        return false;
    }
}
