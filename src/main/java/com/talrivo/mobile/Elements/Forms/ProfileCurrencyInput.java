/*
 * Profile input whose hint is a localized "filter off" text. Its description icon is a clear
 * button that appears only while the field has text, and clicking it empties the field.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.mobile.Elements.Forms.Inputs.EnhancedInput;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class ProfileCurrencyInput extends EnhancedInput {

    public ProfileCurrencyInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        setHintText(GetLang.strById(R.string.lng_profile_settings_filter_off));
    }

    @Override
    protected int getDescrIconResource() {
        // -1 means no icon while the field is empty.
        return !this.hasTextValue() ? -1 : R.drawable.icon_clear_input_gray;
    }

    @Override
    protected void onDescrErrorClickHandler(){
        this.setText("");
    }
}
