/*
 * Callbacks for the soft keyboard showing or hiding, with its height.
 */
package com.talrivo.mobile.UI;

public interface SoftKeyboardVisibilityChangeListener {
    void onSoftKeyboardShow(int keyboardHeight);
    void onSoftKeyboardHide(int keyboardHeight);
}
