/*
 * Builds a form with one switch group named PIPELINE whose values come from
 * ProfilePipelinesDDStrategy.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers;

import android.content.Context;

import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfilePipelinesDDStrategy;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class ProfilePipelineParser extends ProfileParserBase {

    public ProfilePipelineParser(Context context) {
        super(context);
    }

    @Override
    protected void fillElementsToList() {
        if (getModel() != null) {
            // The show-all label is used only on the home screen preview; every other preview gets
            // an empty label.
            elementList.add(getSwitchGroupElement(
                    getModel().getPreview() == WindowManager.PreviewScreenType.PREVIEW_HOMESCREEN? GetLang.strById(R.string.lng_ep_pipelines_show_all): "",
                    new ProfilePipelinesDDStrategy(getContext()),
                    "PIPELINE"));
        }
    }
}
