/*
 * Supplies recurrence text and a skip option for an opportunity's inline notification.
 * loadModelData caches the formatted recurrence and whether it can be skipped. skipRecurrence
 * changes the opportunity, fires a model change and then flushes the model's EM.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.mobile.DataModels.EntityDetail.OpptyDetailModel;
import com.talrivo.mobile.Utils.RecurrenceUtils;

public class OpptyInlineNotificationStrategy extends OverviewElementStrategy<OpptyDetailModel>
        implements InlineNotificationRecurrenceStrategy {

    private String recurrenceText;
    private boolean skipRecurrence;

    public OpptyInlineNotificationStrategy(Context context, OpptyDetailModel model) {
        super(context, model);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();
        // A null model skips loading and leaves the text null, so hasRecurrence reports false.
        if(getModel() == null) return;
        Opportunity entity = (Opportunity) getModel().getEntityData();
        recurrenceText = RecurrenceUtils.INSTANCE.getFormattedRecurrence(context, entity);
        skipRecurrence = entity.canSkipRecurrence();
    }

    /**
     * The order matters: the change is applied to the entity first, announced through
     * fireModelChange, and only then flushed through the EM.
     */
    public void skipRecurrence() {
        getModel().getOppty().skipRecurrence();
        getModel().fireModelChange(0, 1);
        model.getEM().flush();
    }

    public boolean canSkipRecurrence() {
        return skipRecurrence;
    }

    public String getRecurrenceText() {
        return recurrenceText;
    }

    /**
     * Recurrence counts as present whenever the formatted text is non-null.
     */
    public boolean hasRecurrence() {
        return recurrenceText != null;
    }

}
