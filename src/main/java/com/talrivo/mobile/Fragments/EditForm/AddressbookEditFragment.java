/*
 * Edit form that differs from LogEntityEditFragment only in supplying a NewParamElementParser
 * built with the context and false, where the matching create form passes true.
 */
package com.talrivo.mobile.Fragments.EditForm;

import com.talrivo.mobile.Fragments.EditForm.Parsers.ElementParser;
import com.talrivo.mobile.Fragments.EditForm.Parsers.NewParamElementParser;

public class AddressbookEditFragment extends LogEntityEditFragment {

    @Override protected ElementParser getParserInstance() {
        return new NewParamElementParser(getContext(), false);
    }
}
