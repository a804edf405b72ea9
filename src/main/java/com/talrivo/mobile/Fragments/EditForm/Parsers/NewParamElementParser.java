/*
 * Generic form parser whose only addition is setting the inherited isNew flag from its
 * constructor.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers;

import android.content.Context;

public class NewParamElementParser extends FormElementParser {

    public NewParamElementParser(Context ctx, boolean isNew) {
        super(ctx);
        this.isNew = isNew;
    }

}
