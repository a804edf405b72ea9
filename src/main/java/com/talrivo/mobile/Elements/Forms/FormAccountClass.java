/*
 * Exposes the account-class picker as an integer form element by passing the generic integer
 * setter and getter straight to the account-class value methods.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.util.AttributeSet;

public class FormAccountClass extends AccountClassClassic implements IntegerFormElement {
    public FormAccountClass(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setValue(Integer value) {
        super.setAccountClassValue(value);
    }

    @Override
    public Integer getIntegerValue() {
        return super.getAccountClassValue();
    }
}
