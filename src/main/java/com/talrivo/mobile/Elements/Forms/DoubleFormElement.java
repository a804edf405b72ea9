/*
 * Form element contract for a nullable Double value that can be set and read back.
 */
package com.talrivo.mobile.Elements.Forms;

public interface DoubleFormElement extends FormElement {
    void setValue(Double d);
    Double getDoubleValue();
}
