/*
 * Supplies the Target tab of the profile editor: its title, icon, a ProfileTargetParser to build
 * its form, and the preview screens it appears on. After the form renders, the tab listens to the
 * TARGET_CALC element. On that render and on every later value change it recolors its own tab red
 * when the profile model reports no-access fields for the Target tab.
 */
package com.talrivo.mobile.Fragments.EditableProfiles;

import com.talrivo.libpipeliner.profile.editing.content.ProfileTab;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.DataModelBase;
import com.talrivo.mobile.Elements.BaseElement;
import com.talrivo.mobile.Elements.OnElementChangeListener;
import com.talrivo.mobile.Fragments.EditForm.Parsers.ElementParser;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.ProfileTargetParser;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class ProfileTargetFragment extends ProfileTabFragment<DataModelBase> implements OnElementChangeListener {

    @Override
    public String getTabTitle(int position) {
        return GetLang.strById(R.string.lng_profile_settings_target_name);
    }


    @Override
    protected ElementParser getParserInstance() {
        return new ProfileTargetParser(getContext());
    }

    @Override
    public Integer getIconResourceId() {
        return R.drawable.icon_target_white;
    }

    @Override
    public boolean isFragmentVisible(int screenType) {
        // Shown only for the home screen and opportunity previews; any other screen type id hides
        // the tab.
        return (screenType == WindowManager.PreviewScreenType.PREVIEW_HOMESCREEN.getId()
                || screenType == WindowManager.PreviewScreenType.PREVIEW_OPPTY.getId());
    }

    @Override
    public void onOffSwitchChange(boolean isOnSwitchValue) {

    }

    private void setFilterTabNoAccessColor() {
        // Uses the red selector when any Target field is inaccessible and the normal selector
        // otherwise, and applies it at this fragment's own tab position.
        int colorId = getProfileModel().hasNoAccessFields(ProfileTab.Target) ? R.color.tab_color_red_selector : R.color.tab_color_selector;
        getBaseLayoutActivity().getBaseTabViewPager().getTabViewPagerController().setTabColor(tabPosition, colorId);
    }

    @Override
    protected void doAfterRendering() {
        // The base rendering runs first so the parser already holds the TARGET_CALC element that
        // the listener is attached to.
        super.doAfterRendering();
        ((BaseElement)getParser().getFieldElement("TARGET_CALC")).setOnElementChangeListener(this);

        setFilterTabNoAccessColor();
    }

    @Override
    public void onElementValueChange() {
        setFilterTabNoAccessColor();
    }
}
