/*
 * Plain result holder for opportunity actions. The constructor copies its three arguments into
 * public, mutable fields without any checks, so the two object fields can hold null.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.forms.FormTemplate;

public class OpportunityActionResult {
    public boolean success;
    public FormTemplate filteredForm;
    public Memo postedMessage;

    public OpportunityActionResult(boolean success, FormTemplate filteredForm, Memo postedMessage) {
        this.success = success;
        this.filteredForm = filteredForm;
        this.postedMessage = postedMessage;
    }

}
