/*
 * Integer constants for Android input types, collected in the CustomInputType annotation so that
 * annotated parameters take only these values. Only some of them are public for direct use.
 */
package com.talrivo.mobile.Elements.Forms.Inputs;

import androidx.annotation.IntDef;

public class CustomInputTypes {
    private static final int textMultiLine = 0x20000;

    public static final int text = 1;
    public static final int phone = 3;
    private static final int time = 0x24;
    private static final int datetime = 0X04;
    private static final int date = 0X14;
    public static final int textUri = 0x11;
    public static final int textEmailAddress = 0x21;
    private static final int textPersonName = 0x61;
    private static final int textPostalAddress = 0x71;
    public static final int textPassword = 0x81;
    private static final int textVisiblePassword = 0x91;
    private static final int textAutoComplete = 0x10000;
    /**
     * 0x1002 is the number class (2) with the signed flag (0x1000), so minus signs are allowed.
     */
    public static final int number = 0x1002;
    /**
     * The decimal flag (0x2000) is added on top of the signed number: 0x1002 | 0x2000 = 0x3002.
     */
    public static final int decimal = 0x3002;

    /**
     * The annotation also lists the private constants, so values such as date or textMultiLine
     * pass the check even though other classes can't name them.
     */
    @IntDef({text, phone, date, datetime, number, decimal, textMultiLine, time, textUri, textEmailAddress, textPersonName, textPostalAddress, textPassword, textVisiblePassword, textAutoComplete})
    public @interface CustomInputType {
    }
}
