/*
 * Sales pipeline with a name and an int colour. It returns its stages, permissions and opportunity
 * types as Collections, and gives direct getters for the first and final Step.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.libpipeliner.orm.AbstractEntity;

public class Pipeline extends AbstractEntity {

    protected Pipeline(long keyId) {
        super(keyId);
    }

    public native String getName();

    public native int getColor();

    public native Collection<Step> getStages();

    public native Collection<AllowedPipeline> getPermissions();

    public native Collection<OpportunityType> getOpportunityTypes();

    public native Step getFirstStage();

    public native Step getFinalStage();
}
