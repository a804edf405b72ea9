/*
 * Enhanced dropdown whose header has no switch. The floating hint and the hardcoded label show a
 * fixed operator string, while the switch and its label show the declared label text.
 */
package com.talrivo.mobile.Elements.Forms.Dropdowns;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class OpptyValueOperatorDropdown extends FormDropdownEnhanced {
    public OpptyValueOperatorDropdown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        // Runs after super.initializeElements so the header views it changes already exist.
        showHeaderWithoutSwitch();
    }

    @Override
    protected void setupLabelAndHint(){
        if (editTextInput != null && editTextLayout != null) {
            // The input hint is set only when a hint was declared.
            if (hasHint()) {
                editTextInput.setHint(hintValue);
            }
            // All label views are left untouched when no label text was declared.
            if (labelTextValue != null) {
                editTextLayout.setHint(GetLang.strById(R.string.lng_ep_operator));
                if (hardcodedLabel != null) {
                    hardcodedLabel.setText(GetLang.strById(R.string.lng_ep_operator));
                }
                if (switchElement != null){
                    switchElement.setText(labelTextValue);
                }
                if (switchElementLabel != null){
                    switchElementLabel.setText(labelTextValue);
                }
            }
        }
    }
}
