/*
 * Wraps an address-book entity in a SocialMediaLinkItem for a social media overview element.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.bases.AddressbookBase;
import com.talrivo.mobile.Adapters.Items.SocialMediaLinkItem;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;

public class SocialMediaStrategy extends OverviewElementStrategy<EntityModelBase> {

    private SocialMediaLinkItem entitySocItem;

    public SocialMediaStrategy(Context context, EntityModelBase model) {
        super(context, model);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();
        // The cast requires the model's entity data to be an AddressbookBase. Each load builds a
        // new item that replaces the previous one.
        AddressbookBase ab = (AddressbookBase) getModel().getEntityData();
        entitySocItem = new SocialMediaLinkItem(ab);
    }

    public SocialMediaLinkItem getEntitySocItem() {
        return entitySocItem;
    }
}
