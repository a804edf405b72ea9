/*
 * Form element contract for picture values held as bytes, with square or non-square display.
 */
package com.talrivo.mobile.Elements.Forms;

public interface PictureFormElement extends FormElement {

    void setByteValue(byte[] value);

    byte[] getByteValue();

    void setIsSquare(boolean isSquare);
}
