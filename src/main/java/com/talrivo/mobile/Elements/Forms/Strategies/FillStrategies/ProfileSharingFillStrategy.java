/*
 * Drives a sharing-profile list element from a sharing-capable entity model. When a parent value
 * changes, it shows the list only in Standard share mode and locks it if the logged-in client may
 * not take the Standard sharing action on the entity. When the list changes, it pushes the
 * dropdown strategy's items into the model's pending changes. The parentValue argument is not
 * read; the model's current visibility level decides. Both methods do nothing unless the element
 * is a SharingProfileListElement and the model implements SharingModel.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import android.util.Log;
import android.view.View;

import com.talrivo.libpipeliner.constants.ShareModeEnum;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.PermissionEntity;
import com.talrivo.libpipeliner.entity.features.IHasSharing;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.DataModels.interfaces.SharingModel;
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategy;
import com.talrivo.mobile.Elements.Lists.SharingProfileListElement;
import com.talrivo.mobile.Utils.SharingVisibilityLevel;

import java.util.List;

public class ProfileSharingFillStrategy extends RelationFillStrategy {

    public ProfileSharingFillStrategy() {
        super();
    }

    @Override
    public void parentChanged(String parentValue) {
        if(element instanceof SharingProfileListElement) {
            if(getEntityModel() instanceof SharingModel) {
                SharingModel dataModel = (SharingModel)getEntityModel();
                ShareModeEnum shareMode = dataModel.getVisibilityLevel();
                SharingProfileListElement profileSharingElement = (SharingProfileListElement)element;
                profileSharingElement.setVisibility(shareMode == ShareModeEnum.Standard ? View.VISIBLE : View.GONE);
                //Update lock state
                if(profileSharingElement.getVisibility() == View.VISIBLE) {
                    // Lock state is recomputed only while the list is visible; a hidden list keeps
                    // whatever lock it had. The entity must be both a PermissionEntity and
                    // IHasSharing, otherwise the lock is left untouched.
                    DisplayableItem entityData = dataModel.getEntityData();
                    if (entityData != null && entityData instanceof PermissionEntity && entityData instanceof IHasSharing) {
                        PermissionEntity entityForSharing = (PermissionEntity) entityData;
                        Client loggedClient = Initializer.getInstance().getGlobalModel().getLoggedClient();
                        // The lock is the negation of the permission check: when isEnabledAction
                        // returns false for Standard mode with this client and entity, the list is
                        // locked.
                        profileSharingElement.setIsLocked(!SharingVisibilityLevel.isEnabledAction(ShareModeEnum.Standard, loggedClient, entityForSharing));
                    }
                }
            }
        }
    }

    @Override
    public void onElementValueChange() {
        // A change event that arrives before both field data and element exist does nothing.
        if(fieldData == null || element == null) {
            return;
        }
        Log.i("RelationsFillStrategy", "onElementValueChange");
        if(element instanceof SharingProfileListElement) {
            if(getEntityModel() instanceof SharingModel) {
                SharingModel sharingModel = (SharingModel) getEntityModel();
                if(fieldData.dataStrategy instanceof DropDownStrategy) {
                    DropDownStrategy dropDownStrategy = (DropDownStrategy) fieldData.dataStrategy;
                    // The whole current item list is handed to the model, not just the changed
                    // item, with a null first argument; the raw List cast skips generic type
                    // checking between the two.
                    sharingModel.addChangesToPersistence(null, (List) dropDownStrategy.getItems());
                }
            }
        }
    }
}
