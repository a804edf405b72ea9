/*
 * Edit form for tasks that allows location and builds its elements with NewParamElementParser,
 * passing false.
 */
package com.talrivo.mobile.Fragments.EditForm;

import com.talrivo.mobile.Fragments.EditForm.Parsers.ElementParser;
import com.talrivo.mobile.Fragments.EditForm.Parsers.NewParamElementParser;
import com.talrivo.mobile.Utils.Analytics;

public class TaskEditFragment extends ActivityEditFragment {

    @Override
    protected boolean entityAllowedLocation() {
        return true;
    }

    @Override
    protected ElementParser getParserInstance() {
        return new NewParamElementParser(getContext(), false);
    }

    @Override
    protected boolean saveFormData() {
        if(getEntityModel() != null){
            Class entityClass = getEntityModel().curEntity();

            // Logged before the base save runs, so an update is recorded even when the save then
            // fails.
            Analytics.getInstance().logUpdate(entityClass);
        }
        return super.saveFormData();
    }
}
