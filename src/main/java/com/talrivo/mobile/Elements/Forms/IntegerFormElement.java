package com.talrivo.mobile.Elements.Forms;

/**
 * Form fields whose value is read and written as an Integer.
 */
public interface IntegerFormElement extends FormElement {
    Integer getIntegerValue();
    void setValue(Integer value);
}
