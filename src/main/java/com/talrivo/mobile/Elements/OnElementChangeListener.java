/*
 * Callback for element value changes and for switch toggles with their new state.
 */
package com.talrivo.mobile.Elements;

public interface OnElementChangeListener {
    void onElementValueChange();
    void onOffSwitchChange(boolean isChecked);
}
