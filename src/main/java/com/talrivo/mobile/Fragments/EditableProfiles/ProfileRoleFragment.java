/*
 * Role tab of the profile editor, whose form comes from ProfileRoleParser. It shows its switch
 * element and offsets its progress view below the hard-coded elements.
 */
package com.talrivo.mobile.Fragments.EditableProfiles;

import com.talrivo.mobile.DataModels.DataModelBase;
import com.talrivo.mobile.Fragments.EditForm.Parsers.ElementParser;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.ProfileRoleParser;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class ProfileRoleFragment extends ProfileTabFragment<DataModelBase> {

    @Override
    public String getTabTitle(int position) {
        return GetLang.strById(R.string.lng_profile_settings_role_name);
    }

    @Override
    protected ElementParser getParserInstance() {
        return new ProfileRoleParser(getContext());
    }

    @Override
    public Integer getIconResourceId() {
        return R.drawable.icon_role_white;
    }

    @Override
    protected int getProgressOffset() {
        // Falls back to the base offset before the hard-coded layout is created.
        if (this.hardcodedLayout != null){
            return this.hardcodedLayout.getHeight();
        }else{
            return super.getProgressOffset();
        }
    }

    @Override
    protected boolean isSwitchElementVisible() {
        return true;
    }

}
