/*
 * Opportunity type that adds a lost form, readable both as raw JSON text and as a parsed
 * FormTemplate.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.LeadOpptyType;
import com.talrivo.libpipeliner.forms.FormTemplate;

public class OpportunityType extends LeadOpptyType {

    protected OpportunityType(long keyId) {
        super(keyId);
    }

    public native String getLostFormJson();

    public native FormTemplate getParsedLostForm();
}
