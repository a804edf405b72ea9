/*
 * An integer form element contract that adds access to the checked state and a value label.
 */
package com.talrivo.mobile.Elements.Forms;

public interface CheckBoxFormElement extends IntegerFormElement {
    boolean getIsChecked();
    void setIsChecked(boolean isChecked);
    void setValueLabel(String label);
}
