/*
 * Lists the entities linked to an activity's feed as card items. Unlike the other relation cards,
 * it overrides loadModelData without calling up the chain. The items come straight from
 * ActivityLinkedItemCommon after it pulls data from the source entity, so neither relation
 * wrapping nor sorting runs, and getRelations and createWrapper are not called on that path.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies.CardView;

import android.content.Context;

import com.talrivo.libpipeliner.entity.PermissionEntity;
import com.talrivo.libpipeliner.entity.bases.FeedRelation;
import com.talrivo.libpipeliner.entity.features.IHasFeed;
import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ActivityLinkedItemCommon;

import java.util.List;

public class ActivityLinkedEntityCardViewStrategy extends EntityRelationCardViewStrategy<PermissionEntity, FeedRelation> {
    public boolean showWhenEmpty = true;

    public ActivityLinkedEntityCardViewStrategy(Context context, EntityModelBase model) {
        super(context, model);
    }

    @Override
    protected Collection<FeedRelation> getRelations() {
        if (getSourceEntity() instanceof IHasFeed)
            return ((IHasFeed)getSourceEntity()).feed().getRelations();
        return null;
    }

    @Override
    public void loadModelData() {
        ActivityLinkedItemCommon linkedItemCommon = new ActivityLinkedItemCommon();
        // This cast throws ClassCastException when the entity does not implement IHasFeed, whereas
        // getRelations returns null in that case.
        linkedItemCommon.pullData((IHasFeed)getSourceEntity());
        this.items = (List)linkedItemCommon.getLinkedItems();
    }

    @Override
    protected CheckedItem createWrapper(AbstractEntity entity) {
        return null;
    }
}
