/*
 * An autocomplete form field that shows a localized "filter off" hint and turns its descriptor
 * icon into a gray clear button while it holds text. Tapping that icon empties the field, and the
 * icon goes away again once the text is empty.
 */
package com.talrivo.mobile.Elements.Forms.Inputs;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.talrivo.mobile.Elements.Forms.FormAutocompleteEnhanced;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class AutocompleteEnhWithCancel extends FormAutocompleteEnhanced {
    public AutocompleteEnhWithCancel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Subclasses can override this to give a different hint string resource; initializeElements
     * reads it after the parent setup.
     */
    protected int getHintTextId() {
        return R.string.lng_profile_settings_filter_off;
    }

    @Override
    public void initializeElements() {
        super.initializeElements();

        setHintText(GetLang.strById(getHintTextId()));
    }

    @Override
    protected int getDescrIconResource() {
        // An empty field has nothing to clear, so it gets -1 instead of the clear icon.
        if (TextUtils.isEmpty(inputTextValue)) {
            return -1;
        } else {
            return R.drawable.icon_clear_input_gray;
        }
    }

    @Override
    protected void onDescrErrorClickHandler() {
        // Clearing the text makes getDescrIconResource return -1 on its next call.
        setText("");
    }
}
