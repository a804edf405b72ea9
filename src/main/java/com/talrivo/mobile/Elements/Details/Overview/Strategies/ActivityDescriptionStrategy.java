/*
 * Prepares an activity's description for an overview element: loadModelData converts the entity's
 * description to display text, then isVisible and getTextValue report it. Until a load runs,
 * textValue is null and the element counts as hidden.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;
import android.text.TextUtils;

import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.RichTextAreaFillStrategy;

public class ActivityDescriptionStrategy<T extends EntityModelBase> extends OverviewElementStrategy<T> {

    private String textValue;

    public ActivityDescriptionStrategy(Context context, T model) {
        super(context, model);
    }

    public boolean isVisible() {
        return !TextUtils.isEmpty(textValue);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();

        // The cast assumes the entity data is an Activity; a null entity clears the text, so the
        // element hides.
        Activity eData = (Activity) getModel().getEntityData();
        if (eData != null) {
            textValue = RichTextAreaFillStrategy.Companion.convert(false, eData.getDescription());
        } else {
            textValue = null;
        }
    }

    public String getTextValue() {
        return textValue;
    }

}
