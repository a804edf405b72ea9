/*
 * Single callback that receives the form element to focus for an error.
 */
package com.talrivo.mobile.Fragments.EditForm;

import com.talrivo.mobile.Elements.Forms.FormElement;

public interface ErrorValidatorListener {
    void notifyErrorElementFocus(final FormElement formElement);
}
