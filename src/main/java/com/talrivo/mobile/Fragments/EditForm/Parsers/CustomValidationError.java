/*
 * Pairs an element's global id with the message that distributeErrors attaches to that element.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers;

public class CustomValidationError {
    public String elementId;
    public String errorMsg;

    public CustomValidationError(String elementId, String errorMsg) {
        this.elementId = elementId;
        this.errorMsg = errorMsg;
    }
}
