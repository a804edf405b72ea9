/*
 * Single callback that an implementer runs when a button is clicked.
 */
package com.talrivo.mobile.Elements;

public interface ButtonBehavior {

    void onButtonClick();
}
