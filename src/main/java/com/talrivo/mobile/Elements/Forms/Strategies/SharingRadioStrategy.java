/*
 * Builds the sharing-mode radio options for an entity that is both a PermissionEntity and
 * IHasSharing. refreshData walks Private, AllView and Standard in that order and asks
 * SharingVisibilityLevel whether the logged-in client may pick each level for the entity. A level
 * is listed when it is allowed or is the entity's current level. Each option carries a localized
 * title and icon, and SharingRadioFillStrategy links the selection to the model.
 */
package com.talrivo.mobile.Elements.Forms.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.constants.ShareModeEnum;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.PermissionEntity;
import com.talrivo.libpipeliner.entity.features.IHasSharing;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.DataModels.interfaces.EntityModel;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.SharingRadioFillStrategy;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.SharingVisibilityLevel;

import java.util.ArrayList;

public class SharingRadioStrategy extends DropDownStrategyBase {
    public SharingRadioStrategy(Context context) {
        super(context);
    }

    @Override
    public boolean refreshData() {
        items.clear();
        // The old list object is emptied first, and the strategy then continues with a fresh list.
        items = new ArrayList<>();

        EntityModel entityModel = getEntityModel();
        // The model has to be an EntityModelBase, because both the entity data and the current
        // visibility level are read from it. Otherwise the method returns false with no options.
        if (entityModel == null || !(entityModel instanceof EntityModelBase)) {
            return false;
        }

        EntityModelBase edm = (EntityModelBase) entityModel;

        DisplayableItem e = edm.getEntityData();
        if (e == null || !(e instanceof PermissionEntity) || !(e instanceof IHasSharing)) {
            return false;
        }

        PermissionEntity entity = (PermissionEntity) e;
        Client client = getEntityModel().getGm().getLoggedClient();

        if (client == null) {
            return false;
        }

        // The array order fixes the order in which the options appear.
        ShareModeEnum[] visibilityLevels = new ShareModeEnum[]{ShareModeEnum.Private, ShareModeEnum.AllView, ShareModeEnum.Standard};
        ShareModeEnum currentLevel = edm.getVisibilityLevel();

        for (int i = 0; i < visibilityLevels.length; i ++) {
            ShareModeEnum level = visibilityLevels[i];

            boolean allowed = SharingVisibilityLevel.isEnabledAction(level, client, entity);

            // The current level is kept even when it is not allowed, so the saved value can still
            // be shown. SharingVisibilityLevel receives the allowed flag, and the item is disabled
            // whenever it reports that access is not allowed.
            if (allowed || currentLevel == level) {
                SharingVisibilityLevel svl = new SharingVisibilityLevel(allowed, level);

                int resId = svl.getProfileStringTitleId();
                String option = GetLang.strById(resId);
                // The id is the level's ordinal written as text, so reordering the ShareModeEnum
                // constants changes the ids. Every option starts unselected.
                CheckedItem checkedItem = new CheckedItemWithPhoto<>(level.ordinal() + "", option, false, svl.getLargeBlueIconId());

                checkedItem.setDisabled(!svl.isAccessAllowed());

                items.add(checkedItem);
            }
        }

        return true;
    }

    @Override
    protected void setFillStrategy() {
        setValueStrategy(new SharingRadioFillStrategy());
    }

    @Override
    public String getItemName(String id) {
        return "";
    }
}
