/*
 * Clearable enhanced dropdown whose hint is set, once its elements are initialised, to the
 * localized filter-off string.
 */
package com.talrivo.mobile.Elements.Forms.Dropdowns;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class ProfileDropDownEnh extends DropdownEnhWithCancel {

    public ProfileDropDownEnh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        setHintText(GetLang.strById(R.string.lng_profile_settings_filter_off));
    }
}
