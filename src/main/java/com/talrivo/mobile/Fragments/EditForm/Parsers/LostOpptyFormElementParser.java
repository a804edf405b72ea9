/*
 * Supplies the lost form for an opportunity directly from the Opportunity, with no enabled check,
 * and turns on posting a message to the sales team.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.forms.FormTemplate;

public class LostOpptyFormElementParser extends LostWonFormElementParserBase {
    public LostOpptyFormElementParser(Context context) {
        super(context);
    }

    @Override
    protected FormTemplate getLeadOpptyFormTemplate() {
        // The entity data must be an Opportunity, or this cast throws ClassCastException.
        Opportunity oppty = (Opportunity) entityModel.getEntityData();
        return oppty.getLostForm();
    }

    @Override
    protected boolean showPostMessageToSalesTeam() {
        return true;
    }
}
