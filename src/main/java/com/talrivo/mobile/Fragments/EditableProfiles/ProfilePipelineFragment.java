/*
 * Pipeline tab of the profile editor, whose form comes from ProfilePipelineParser. It shows its
 * switch element and is offered only for the home-screen and opportunity preview states.
 */
package com.talrivo.mobile.Fragments.EditableProfiles;

import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.DataModelBase;
import com.talrivo.mobile.Fragments.EditForm.Parsers.ElementParser;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.ProfilePipelineParser;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class ProfilePipelineFragment extends ProfileTabFragment<DataModelBase> {

    @Override
    public String getTabTitle(int position) {
        return GetLang.strById(R.string.lng_pipeline);
    }

    @Override
    protected ElementParser getParserInstance() {
        return new ProfilePipelineParser(getContext());
    }

    @Override
    public Integer getIconResourceId() {
        return R.drawable.icon_pipeline_gray;
    }

    @Override
    protected int getProgressOffset() {
        // Offsets the progress view by the height of the hard-coded elements once that layout
        // exists.
        if (this.hardcodedLayout != null){
            return this.hardcodedLayout.getHeight();
        }else{
            return super.getProgressOffset();
        }
    }

    /**
     * False for every other preview state, so the tab is hidden there.
     */
    @Override
    public boolean isFragmentVisible(int previewState) {
        return previewState == WindowManager.PreviewScreenType.PREVIEW_HOMESCREEN.getId() || previewState == WindowManager.PreviewScreenType.PREVIEW_OPPTY.getId();
    }

    @Override
    protected boolean isSwitchElementVisible() {
        return true;
    }

}
