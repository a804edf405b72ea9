/*
 * Sharing screen whose visible lists depend on a chosen access level. At Standard it shows editors
 * and watchers, at AllView only editors, and at Private neither. setupView reads the current level
 * from the model and fills a dropdown of the allowed levels. A selection in that dropdown sets
 * accessLevel and rebuilds the lists. Each rebuild also pushes the level and the resulting item
 * lists back into the model.
 */
package com.talrivo.mobile.Fragments.Sharing;

import android.view.View;

import com.talrivo.libpipeliner.constants.ShareModeEnum;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.EnumItem;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.Elements.Details.Overview.Sharing.EntityDetailSharingControl;
import com.talrivo.mobile.Elements.Forms.Dropdowns.DropDown;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.SharingVisibilityLevel;

import java.util.ArrayList;
import java.util.List;

public class LACOSharingFragment extends SharingSettingsFragment<DetailModelBase> {

    /**
     * Current access level. populateData switches on it, so it is set in setupView before the
     * parent setup runs.
     */
    private ShareModeEnum accessLevel;

    /**
     * Maps the selected EnumItem's ordinal back to a ShareModeEnum. It posts the change to the
     * dropdown's view queue, so the rebuild runs after the selection callback has returned.
     */
    private DropDown.OnChangeListener visLevelListener = new DropDown.OnChangeListener() {
        @Override
        public void onItemSelected(CheckedItem item, int position) {
            final ShareModeEnum changedAccessLevel = getEnum(((EnumItem) item).getOrdinal());
            visibilityLevelDropDown.post(new Runnable() {
                @Override
                public void run() {
                    visibilityLevelChanged(changedAccessLevel);
                }
            });

        }

        @Override
        public void onNothingSelected() {

        }
    };


    /**
     * An ordinal at or past values().length yields null instead of an
     * ArrayIndexOutOfBoundsException.
     */
    private ShareModeEnum getEnum(int ordinal) {
        if (ordinal >= ShareModeEnum.values().length)
            return null;
        return ShareModeEnum.values()[ordinal];
    }


    @Override
    protected void visibilityLevelChanged(ShareModeEnum visLevel) {
        // Stores the new level, then rebuilds every list for it.
        accessLevel = visLevel;
        populateData();
    }

    @Override
    protected EntityDetailSharingControl.SharingClient getSharingClient() {
        return EntityDetailSharingControl.SharingClient.Watchers;
    }

    @Override
    protected WindowManager.LookupScreenType getLookupScreenID(EntityDetailSharingControl.SharingClient sharingClient) {
        // Watchers get the watchers lookup. Every other client falls through to the editors
        // lookup.
        if (sharingClient == EntityDetailSharingControl.SharingClient.Watchers) {
            return WindowManager.LookupScreenType.LOOKUP_SHARING_IN_LACOT_WATCHERS;
        }
        return WindowManager.LookupScreenType.LOOKUP_SHARING_IN_LACOT_EDITORS;
    }

    @Override
    protected void setupView(View view) {
        // The dropdown items are prepared and the level is taken from the model before
        // super.setupView runs, so accessLevel is already set if populateData is reached from
        // there.
        accessLevel = getVisibilityLevels();
        super.setupView(view);
    }

    @Override
    protected void populateData() {
        // Everything is hidden and both item lists are cleared first, so each rebuild starts
        // empty. For example, switching from Standard to AllView leaves the watchers section
        // hidden, and Private leaves both sections hidden.
        firstList.setVisibility(View.GONE);
        firstSection.setVisibility(View.GONE);
        secondList.setVisibility(View.GONE);
        secondSection.setVisibility(View.GONE);

        firstItemsList.clear();
        secondItemsList.clear();
        switch (accessLevel) {
            case Standard:
                secondSection.setVisibility(View.VISIBLE);
                firstSection.setVisibility(View.VISIBLE);
                populateLists(EntityDetailSharingControl.SharingClient.Editors, firstItemsList, getDataModel().getWrappedEditors(), firstList);
                populateLists(EntityDetailSharingControl.SharingClient.Watchers, secondItemsList, getDataModel().getWrappedWatchers(), secondList);
                break;
            case AllView:
                secondItemsList.clear();
                firstSection.setVisibility(View.VISIBLE);
                populateLists(EntityDetailSharingControl.SharingClient.Editors, firstItemsList, getDataModel().getWrappedEditors(), firstList);
                break;
            case Private:
                break;
        }
        updateVisibilityLevelInfo(accessLevel);
        // The model receives the level together with the lists as rebuilt. Under Private both
        // lists are empty, and under AllView the second list is empty.
        getDataModel().setVisibilityLevel(accessLevel, firstItemsList, secondItemsList);
        // Only editable users see the level dropdown. The info container stays visible for
        // everyone.
        visibilityLevelDropDown.setVisibility(isEditable ? View.VISIBLE : View.GONE);
        visibilityLevelContainer.setVisibility(View.VISIBLE);
    }

    private void updateVisibilityLevelInfo(ShareModeEnum accessLevel) {
        // isEditable is copied onto the level helper before its icon and text ids are read.
        SharingVisibilityLevel visibilityLevel = new SharingVisibilityLevel(true, accessLevel);
        visibilityLevel.isEditable = isEditable;
        visibilityLevelIcon.setImageResource(visibilityLevel.getIconIfoId());
        visibilityLevelInfo.setText(visibilityLevel.getStringInfoId());
    }


    private ShareModeEnum getVisibilityLevels() {
        List<CheckedItem> items = new ArrayList<>();
        ShareModeEnum[] modeEnums = ShareModeEnum.values();
        EntityModelBase dataModel = getDataModel();
        boolean canEdit;
        // With no model, canEdit stays false, so Private is left out of the options.
        if (dataModel != null) {
            canEdit = dataModel.getGm().getCurrentLoggedClientItem().canCreatePrivateRecordsForEntity(dataModel.curEntity());
        } else
            canEdit = false;
        ShareModeEnum currentMode = getDataModel().getVisibilityLevel();
        SharingVisibilityLevel tmp = new SharingVisibilityLevel(true, currentMode);
        for (ShareModeEnum me : modeEnums) {
            // This reads as "not Private, or the user may create private records": Private is the
            // only level that can be left out.
            if (me == ShareModeEnum.Private && canEdit || me != ShareModeEnum.Private) {
                SharingVisibilityLevel viewLevel = new SharingVisibilityLevel(true, me);
                String text = GetLang.strById(viewLevel.getStringTitleId());
                EnumItem item = new EnumItem(text, text, me == currentMode, me.ordinal());
                items.add(item);
            }
        }
        // The listener is detached while the items are replaced, so any selection callback raised
        // while filling the dropdown does not trigger a rebuild. It is then reattached.
        visibilityLevelDropDown.setOnChangeListener(null);
        visibilityLevelDropDown.setItems(items);
        visibilityLevelDropDown.setOnChangeListener(visLevelListener);
        // If the record is already Private but the user cannot choose Private, no item matches the
        // current mode. The dropdown then shows the Private title as its invalid-item text.
        if (!canEdit && currentMode == ShareModeEnum.Private) {
            visibilityLevelDropDown.setInvalidItemText(GetLang.strById(tmp.getStringTitleId()));
        }
        return currentMode;
    }

    @Override
    protected Class<DetailModelBase> getModelClass() {
        return DetailModelBase.class;
    }
}
