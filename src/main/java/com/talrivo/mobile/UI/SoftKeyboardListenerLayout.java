/*
 * A contract for layouts that report soft keyboard visibility to one registered listener.
 */
package com.talrivo.mobile.UI;

public interface SoftKeyboardListenerLayout {
    void setOnSoftKeyboardVisibilityChangeListener(SoftKeyboardVisibilityChangeListener softKeyboardListener);
}
