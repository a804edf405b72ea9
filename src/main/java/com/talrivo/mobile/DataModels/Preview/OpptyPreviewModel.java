/*
 * Lists opportunities for the active profile and, when stage sections are on, keeps only those in
 * one pipeline stage. updateModelParams sets the stage mode and stage id before a load;
 * findByProfile then queries the repository, listing the whole pipeline for a hard-coded profile,
 * and filters the rows by their group id. getCurStageItem resolves the selected stage, falling
 * back to the pipeline's first stage.
 */
package com.talrivo.mobile.DataModels.Preview;

import android.content.Context;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.libpipeliner.entity.repository.OpportunityRepository;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.profile.OpportunitySort;
import com.talrivo.libpipeliner.profile.OpportunityViewSettings;
import com.talrivo.libpipeliner.profile.ViewSettings;
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;

import java.util.ArrayList;
import java.util.List;

public class OpptyPreviewModel extends PreviewModelBase {
    /**
     * Set only through updateModelParams; when true, findByProfile drops every row outside
     * curStageId.
     */
    private Boolean filterByStageId = false;
    private String curStageId;

    @Override
    public Class<? extends AbstractEntity> curEntity()
    {
        return Opportunity.class;
    }

    public OpptyPreviewModel(Context context) {
        super(context);
    }

    @Override
    public OpportunityRepository getRepo() {
        return (OpportunityRepository)super.getRepo();
    }

    @Override
    protected ViewSettings getProfileData() {
        return new OpportunityViewSettings(getSortDirection(), getActualSearchString(), OpportunitySort.values()[getSortBy()]);
    }

    public Step getCurStageItem() {
        Step result = null;

        if(this.curStageId != null)
        {
            // find stage item (by id)
            for(Step step : this.getPipeline().getStages()) {
                if(step.getId().uuid.equals(this.curStageId)) {
                    result = step;
                }
            }
        }

        if(result == null) {
            Pipeline pipeline = this.getPipeline();
            if(pipeline != null)
                result = pipeline.getFirstStage();
        }

        return result;
    }

    public void updateModelParams(boolean withStageSectionsView) {
        // Turning sections off forgets the stage id; turning them on keeps any earlier id, so the
        // first stage is chosen only when none was set.
        if(!withStageSectionsView)
            this.curStageId = null;

        this.filterByStageId = withStageSectionsView;
    }

    public void updateModelParams(boolean withStageSectionsView, String curStageId) {
        this.curStageId = curStageId;

        this.filterByStageId = withStageSectionsView;
    }

    @Override
    protected ProfileResultData findByProfile() {
        Profile profile = this.getActiveProfileFilter();
        OpportunityViewSettings profileData = getCastedProfileData(OpportunityViewSettings.class);

        ProfileResultData result = null;

        try {
            if(profile.isHardCoded()) {
                // The hard-coded profile path does not pass the profile and lists everything in
                // the current pipeline.
                result = this.getRepo().findAllByProfile(profileData, new Uuid(this.getPipelineId()));
            } else {
                result = this.getRepo().findByProfile(profile, profileData);
            }
        } catch (SqliteSyncException ex) {
            // The checked SqliteSyncException is rethrown unchecked with only its message, since
            // this override declares no exceptions.
            throw new RuntimeException(ex.getMessage());
        }

        // groups runs parallel to items, groups[i] being the stage id of items[i]; with groups
        // [s1, s2, s1] and stage s1, items 0 and 2 are kept.
        if(filterByStageId) {
            if(curStageId == null)
                curStageId = getCurStageItem().getId().uuid;

            List<DisplayableItem> items = result.items;
            List<String> groups = result.groups;
            List<DisplayableItem> filteredItems = new ArrayList<>();
            int i = 0;

            for(String group : groups) {
                if(group.equals(curStageId)) {
                    filteredItems.add(items.get(i));
                }
                i++;
            }

            result.items = filteredItems;
            // Section lists are rebuilt from the kept count, since the old ones no longer line up
            // with the filtered items.
            result.groups = createEmptySections(filteredItems.size());
            result.groupNames = createEmptySections(filteredItems.size());
        }

        return result;
    }

    public String getCurStageId() {
        return curStageId;
    }
}
