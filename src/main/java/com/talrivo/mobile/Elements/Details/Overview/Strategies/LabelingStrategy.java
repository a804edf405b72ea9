/*
 * Holds the hot, stalled and focus labels of a lead or opportunity model. loadModelData caches
 * them from the entity's flags, and the getters return that cache. Each setter updates the cache,
 * writes the flag into the entity and saves the model.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.EntityFlags;
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;

public
class LabelingStrategy<T extends EntityModelBase> extends OverviewElementStrategy<T> {

    /**
     * Filled by loadModelData; any read before that returns false.
     */
    private boolean isHot, isStalled, isFocus;

    public LabelingStrategy(Context context, T model) {
        super(context, model);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();

        EntityFlags flags = getFlags();
        isHot = flags.hasHot;
        isStalled = flags.hasStalled;
        // The entity stores focus as its priority flag.
        isFocus = flags.hasPriority;
    }

    /**
     * The cast requires the model's entity data to be a LeadOpportunityBase.
     */
    private LeadOpportunityBase getEntityData() { return (LeadOpportunityBase) getModel().getEntityData(); }
    private EntityFlags getFlags() { return getEntityData().getFlags(); }
    /**
     * Every setter ends here, so each single toggle causes a model save.
     */
    private void setFlags(EntityFlags newFlags) {
        ((LeadOpportunityBase) getModel().getEntityData()).setFlags(newFlags);
        getModel().save();
    }

    public boolean isHot() { return isHot; }
    public boolean isStalled() { return isStalled; }
    public boolean isFocus() { return isFocus; }

    public void setHot(boolean isHot) {
        this.isHot = isHot;

        EntityFlags flags = getFlags();
        flags.hasHot = isHot;
        setFlags(flags);
    }

    public void setStalled(boolean isStalled) {
        this.isStalled = isStalled;

        EntityFlags flags = getFlags();
        flags.hasStalled = isStalled;
        setFlags(flags);
    }

    public void setFocus(boolean isFocus) {
        this.isFocus = isFocus;

        EntityFlags flags = getFlags();
        flags.hasPriority = isFocus;
        setFlags(flags);
    }

    public boolean isEditable() { return getModel().isEditable(); }
}
