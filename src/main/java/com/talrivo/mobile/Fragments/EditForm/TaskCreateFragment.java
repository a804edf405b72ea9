/*
 * Create form for tasks that allows location on the entity and builds its elements with
 * NewParamElementParser, passing true where the task edit form passes false.
 */
package com.talrivo.mobile.Fragments.EditForm;

import com.talrivo.mobile.Fragments.EditForm.Parsers.ElementParser;
import com.talrivo.mobile.Fragments.EditForm.Parsers.NewParamElementParser;

public class TaskCreateFragment extends EntityCreateFragment {

    @Override
    protected boolean entityAllowedLocation() {
        return true;
    }

    @Override
    protected ElementParser getParserInstance() {
        return new NewParamElementParser(getContext(), true);
    }
}
