/*
 * Create form that differs from EntityCreateFragment only in supplying a NewParamElementParser
 * built with the context and true.
 */
package com.talrivo.mobile.Fragments.EditForm;

import com.talrivo.mobile.Fragments.EditForm.Parsers.ElementParser;
import com.talrivo.mobile.Fragments.EditForm.Parsers.NewParamElementParser;

public class AddressbookCreateFragment extends EntityCreateFragment {
    @Override
    protected ElementParser getParserInstance() {
        return new NewParamElementParser(getContext(), true);
    }
}
