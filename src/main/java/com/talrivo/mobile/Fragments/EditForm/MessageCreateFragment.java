/*
 * Creates a new record through the shared entity edit form using a message-specific parser in
 * create mode. After saving it targets the detail screen for the model's entity, and each
 * successful submit is logged to analytics.
 */
package com.talrivo.mobile.Fragments.EditForm;

import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.Fragments.EditForm.Parsers.ElementParser;
import com.talrivo.mobile.Fragments.EditForm.Parsers.MessageElementParser;
import com.talrivo.mobile.Utils.Analytics;

public class MessageCreateFragment extends EntityEditFragment<DetailModelBase> {

    @Override
    protected int getRequestToJump() {
        return WindowHelper.getDetailScreenForEntity(getDataModel().getEntityData()).getId();
    }

    @Override
    protected boolean isCreate() {
        return true;
    }

    @Override
    public void submitForm(final Completion<Boolean> completion) {
        // The caller's completion always receives the same result; the analytics create log is
        // written only when the result is true.
        super.submitForm(result -> {
            if (result) {
                Analytics.getInstance().endLogCreate(getDataModel().curEntity(), null, null);
            }
            completion.completed(result);
        });
    }

    @Override
    protected ElementParser getParserInstance() {
        return new MessageElementParser(getContext(), true);
    }

}
