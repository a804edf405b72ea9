/*
 * Loads an entity by id and class from the app repository and keeps it. Later calls use it to
 * derive the entity's allowed actions, its pipeline id, and the steps of a lead qualification.
 * getEntityData must be called first: it stores the id and class, then refreshData reloads the
 * entity. If the loaded entity is a lead under qualification, refreshData puts the pending
 * opportunity in entityData and keeps the lead in leadEntityData. startLeadQualification and
 * saveLeadQualification work on that shared state.
 */
package com.talrivo.mobile.DataModels.Common.Refresher;

import android.content.Context;

import com.talrivo.libpipeliner.CannotUpdateEntityException;
import com.talrivo.libpipeliner.constants.EntityAction;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.PermissionEntity;
import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.libpipeliner.entity.remote.RemoteEmail;
import com.talrivo.libpipeliner.services.domain.LeadQualificationFormResult;
import com.talrivo.libpipeliner.services.domain.LeadQualificationResult;
import com.talrivo.mobile.DataModels.DataModelBase;
import com.talrivo.mobile.Utils.EmailHelperKt;
import com.talrivo.mobile.Utils.Logger;

public class EntityDataRefresher extends DataModelBase {
    private String entityId;
    private Class entityClass;

    private DisplayableItem entityData;
    private Lead leadEntityData;

    public EntityDataRefresher(Context c) {
        super(c);
    }

    /**
     * Every call clears both cached entities through refreshData. The result is null when nothing
     * matches, and it is an Opportunity when the id belongs to a lead under qualification.
     */
    public DisplayableItem getEntityData(final String id, final Class clazz) {
        entityId = id;
        entityClass = clazz;

        refreshData();

        return entityData;
    }

    /**
     * Returns null before getEntityData has set an id and class, and for entities that are neither
     * permission entities nor remote emails.
     */
    public EntityAction[] getDomainActions() {
        if (entityId == null || entityClass == null)
            return null;
        else if (entityData instanceof PermissionEntity) {
            return ((PermissionEntity) entityData).getActions(getGm().getLoggedClient());
        } else if (entityData instanceof RemoteEmail) {
            return EmailHelperKt.getActions((RemoteEmail) entityData);
        }
        return null;
    }

    /**
     * Only an Opportunity with a stage yields an id, read through stage, then pipeline, then its
     * id uuid.
     */
    public String getPipelineId() {
        if (entityData instanceof Opportunity) {
            if (((Opportunity) entityData).getStage() != null)
                return ((Opportunity) entityData).getStage().getPipeline().getId().uuid;
        }
        return null;
    }

    /**
     * Queries and starts a qualification only when no lead is held yet and the stored class is
     * Lead; otherwise it returns null. Any failure clears leadEntityData before rethrowing, so a
     * later call loads the lead again.
     */
    public LeadQualificationFormResult startLeadQualification(Step targetStep)
        throws CannotUpdateEntityException {
        LeadQualificationFormResult startQualificationResult = null;

        try {
            if (leadEntityData == null) {
                if (entityClass.equals(Lead.class)) {
                    leadEntityData =
                            (Lead) getAppRepo().findById(getContext(), entityId, entityClass);
                    startQualificationResult = leadEntityData.startQualification(targetStep);
                }
            }
        } catch (final Exception ex) {
            leadEntityData = null;
            throw ex;
        }

        return startQualificationResult;
    }

    public LeadQualificationResult saveLeadQualification() {
        LeadQualificationResult result = null;
        if (leadEntityData != null) {
            // Casts entityData to Opportunity, which matches the case where refreshData swapped in
            // the pending opportunity of a lead under qualification.
            result = leadEntityData.qualifyAndDestroy((Opportunity) entityData);
        }

        return result;
    }

    private void refreshData() {
        // Both fields are cleared so that values from an earlier id never survive a lookup that
        // finds nothing.
        entityData = null;
        leadEntityData = null;

        // The name is computed up front only for the log message, with a placeholder when no class
        // was set.
        final String className = entityClass == null ? "ClassIsNull" : entityClass.getSimpleName();

        if (entityId != null && entityClass != null) {
            entityData = getAppRepo().findById(getContext(), entityId, entityClass);

            // a lead under qualification is represented by its pending opportunity
            if (entityData != null && entityData.getClass() == Lead.class) {
                LeadQualificationFormResult startQualificationResult =
                        ((Lead) entityData).todoGetLastStartQualificationResult();
                if (null != startQualificationResult) {
                    leadEntityData = (Lead) entityData;
                    entityData = startQualificationResult.opportunity;
                }
            } else if (entityData == null && entityClass == Opportunity.class) {
                // we didn't fetch the Opportunity from database above, but one might exist

                final Lead leadEntity = getAppRepo().findById(getContext(), entityId, Lead.class);
                // The lead is looked up under the same id, so a request for an Opportunity by the
                // id of a lead under qualification resolves to that lead's pending opportunity.
                if (null != leadEntity) {
                    final LeadQualificationFormResult startQualificationResult =
                            leadEntity.todoGetLastStartQualificationResult();
                    if (null != startQualificationResult) {
                        leadEntityData = leadEntity;
                        entityData =
                                startQualificationResult.opportunity;
                    }
                }
            }
        }

        // A missing entity is logged as a created exception rather than thrown, so callers just
        // get null.
        if (entityData == null)
            Logger.log(null,
                    new Exception("EntityDataRefresher: entityData is null! " + className + ", id: " + entityId));
    }

    /**
     * Non-null only when refreshData found a lead with a last start-qualification result, or
     * startLeadQualification loaded one.
     */
    public Lead getLeadEntityData() {
        return leadEntityData;
    }

}
