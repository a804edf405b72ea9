/*
 * Tracks one entity shown on a detail screen: its id, its class, the loaded data, the actions the
 * user may take on it and its pipeline id, all filled in by a lazily created EntityDataRefresher.
 * setEntityId and setCurEntity each trigger a reload, but data is only loaded once both an id and
 * a class are known, so either order works. getData first flushes pending sync work, then asks the
 * subclass hook loadProfileResultData for the items and sections to display, and catches any
 * failure into an error field. The sharing methods read the current Sharing state from entities
 * that support sharing, and write back a new Sharing object built for the chosen share mode.
 */
package com.talrivo.mobile.DataModels.EntityDetail;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talrivo.libpipeliner.CannotDeleteEntityException;
import com.talrivo.libpipeliner.constants.EntityAction;
import com.talrivo.libpipeliner.constants.ShareModeEnum;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.FormEditableEntity;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.PermissionEntity;
import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.libpipeliner.entity.SalesTeamMember;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.entity.bases.BaseEntityType;
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.libpipeliner.entity.features.IHasSharing;
import com.talrivo.libpipeliner.entity.features.Sharing;
import com.talrivo.libpipeliner.forms.editing.session.DetailEditingSession;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.orm.Repository;
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto;
import com.talrivo.mobile.Adapters.Items.SharingItem;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.Notifications.IntentHandler;
import com.talrivo.mobile.DataModels.Common.Refresher.EntityDataRefresher;
import com.talrivo.mobile.DataModels.DataModelBase;
import com.talrivo.mobile.DataModels.interfaces.EntityModel;
import com.talrivo.mobile.DataModels.interfaces.PreviewDataModel;
import com.talrivo.mobile.DataModels.interfaces.SharingModel;
import com.talrivo.mobile.Utils.ErrorHelper;
import com.talrivo.mobile.Utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class EntityModelBase extends DataModelBase implements EntityModel, SharingModel {

    /**
     * Class of the displayed entity, used with entityID by refreshEntityData; the reload goes
     * through curEntity(), so a subclass that overrides curEntity() decides the class even when
     * this field is null.
     */
    protected Class<? extends DisplayableItem> curEntity;
    protected  String entityID;
    /**
     * Null until setEntity is called or a reload finds both an id and a class; most accessors
     * check it through checkEntityData and fall back to null, false or an empty list.
     */
    protected  DisplayableItem entityData;
    /**
     * Cache for getFakeSections, kept until a caller asks for a refresh.
     */
    private String[] fakeSections = null;
    /**
     * Share mode picked in setVisibilityLevel; addChangesToPersistence falls back to the entity's
     * current mode when this is null, and cancel resets it.
     */
    private ShareModeEnum visibilityLevel;
    private EntityDataRefresher refresher;
    protected ProfileResultData profileResultData;
    /**
     * Last exception caught by getData; each getData call resets it, as does clearError.
     */
    private Exception error;
    protected String actualSearchString;
    protected String pipelineID;
    /**
     * Actions permitted on the entity, as reported by the refresher; when this is null every
     * permission check here returns false.
     */
    protected EntityAction[] domainActions;

    public EntityModelBase(Context context) {
        super(context);
    }

    @Override
    public boolean checkEntityData() {
        // Logs and returns false instead of throwing, so callers can fall back to a default value.
        if (entityData == null) {
            Logger.logDebug(getContext(), EntityModelBase.class.getSimpleName() + " ERROR: No entity data. You should set entityData first");
            return false;
        }
        return true;
    }

    /**
     * Linear scan using equals; a null array or a missing action gives false.
     */
    public boolean domainActionsHasPermission(EntityAction action) {
        if (domainActions != null) {
            for (EntityAction a : domainActions) {
                if (a.equals(action)) {
                    return true;
                }
            }
        }
        return false;
    }

    public Repository<? extends AbstractEntity> getRepo() {
        // Unchecked cast: curEntity() is typed as a DisplayableItem subclass, and this assumes it
        // is also an AbstractEntity.
        return getEM().getRepository((Class<? extends AbstractEntity>) curEntity());
    }

    public SalesUnit getSalesUnit() {
        // Returns null when there is no data or the entity is not a FormEditableEntity.
        if (checkEntityData() && getEntityData() instanceof FormEditableEntity) {
            return ((FormEditableEntity) getEntityData()).getSalesUnit();
        }
        Logger.logDebug(getContext(), "getSalesUnit: Wrong entity type: " + getClass().getSimpleName());
        return null;
    }

    public void setSalesUnit(SalesUnit salesUnit) {
        if (checkEntityData() && getEntityData() instanceof FormEditableEntity) {
            ((FormEditableEntity) getEntityData()).setSalesUnit(salesUnit);
        } else {
            Logger.logDebug(getContext(), "getSalesUnit: Wrong entity type: " + getClass().getSimpleName());
        }
    }

    @Override
    public void setEntityId(String id) {
        // The id is stored before the reload; data loads now only if a class is already known.
        entityID = id;
        refreshEntityData();
    }

    public final boolean isDeleted() {
        // Data that is not an AbstractEntity counts as not deleted.
        if (entityData instanceof AbstractEntity) {
            return ((AbstractEntity)entityData).isDeleted();
        }
        return false;
    }

    @Override
    public void setEntity(AbstractEntity entity) {
        // Takes the entity directly without going through the refresher, so domainActions keep
        // whatever value they had before; the entity and its id must be non-null.
        entityID = entity.getId().uuid;
        curEntity = entity.getClass();
        this.entityData = entity;
        // Only an Opportunity updates pipelineID here; for other types the previous value stays.
        if (entity instanceof Opportunity) {
            pipelineID = ((Opportunity)entity).getPipeline().getId().uuid;
        }
    }

    @Override
    public BaseEntityType getEntityType() {
        if (entityData instanceof FormEditableEntity) {
            return ((FormEditableEntity) entityData).getEntityType();
        }
        return null;
    }

    @Override
    public void refreshEntityData() {
        // Cleared first so that no stale permissions survive when id or class is missing;
        // entityData and pipelineID keep their old values in that case.
        domainActions = null;
        if (getEntityId() != null && curEntity() != null) {
            // The entity is loaded first; the domain actions and pipeline id are then read from
            // the same refresher.
            entityData = getRefresher().getEntityData(getEntityId(), curEntity());
            domainActions = getRefresher().getDomainActions();
            pipelineID = getRefresher().getPipelineId();
        }
    }

    public boolean flush() {
        Log.i("EntityModelBase", "flush()");
        // Returns the sync manager's flush result unchanged.
        return Initializer.getInstance().getGlobalModel().getSyncManager().flush();
    }

    public boolean flush(PreviewDataModel.Mode mode) {
        // Only ACTIVITY_START flushes; every other mode counts as success without syncing. A
        // successful flush sends a refresh broadcast, and a failed one returns false, which makes
        // getDataInternal skip loading.
        if (mode == PreviewDataModel.Mode.ACTIVITY_START) {
            if (flush()) {
                IntentHandler.sendRefreshBroadcastIntent();
                return true;
            }
            return false;
        }
        return true;
    }

    public boolean hasInvalidEntityData() {
        return false;
    }

    @Override
    public boolean isSeamlessUpgradeNeeded() {
        return Initializer.getInstance().getGlobalModel().isSeamlessUpgradeNeeded(null);
    }

    @Override
    public EntityDataRefresher getRefresher() {
        // Created on first use and then reused for the lifetime of this model.
        if (refresher == null) {
            refresher = new EntityDataRefresher(getContext());
        }
        return refresher;
    }

    @Override
    public void setCurEntity(Class<? extends AbstractEntity> curClass) {
        curEntity = curClass;
        refreshEntityData();
    }

    @Override
    public void save() {
        if (checkEntityData()) {
            getAppRepo().flushEntity(getEntityData());
        }
    }

    @Override
    public void cancel() {
        // Pending edits on the entity are discarded before the data and the chosen share mode are
        // cleared, so a later save or sharing call starts fresh.
        super.cancel();
        if (checkEntityData()) {
            getAppRepo().cancelEntity(getEntityData());
        }
        entityData = null;
        visibilityLevel = null;
    }

    public final void fireModelChange(int eventType, int value) {
        fireModelChange(eventType, value, null);
    }

    @Override
    public void fireModelChange(int eventType, int value, Intent intent) {
        // Reloads before notifying listeners, so they see the fresh data and permissions.
        refreshEntityData();
        super.fireModelChange(eventType, value, intent);
    }

    public boolean isEditable() {
        return domainActionsHasPermission(EntityAction.Edit);
    }

    public boolean hasOwnership() {
        if (getOwner() != null) {
            // Compares the owner's uuid with the logged-in client id; false when there is no
            // owner.
            return getOwner().getId().uuid.equals(getGm().getLoggedClientId());
        }
        return false;
    }

    public boolean canCreateRelationEntity(Class entityClass) {
        // Also refused when the current entity is deleted.
        return canCreateEntity(entityClass) && !isDeleted();
    }

    public boolean canCreateEntity(){
        if (curEntity() != null) {
            return canCreateEntity(curEntity());
        } else {
            return false;
        }
    }

    public boolean canCreateEntity(Class entityClass) {
        // Any missing piece logs a created exception, which is not thrown, and denies creation.
        if (entityClass == null || getGm() == null || getGm().getLoggedClient() == null
                || getGm().getLoggedClient().getMasterRights() == null) {
            Logger.log(getContext(), new Exception(getClass().getSimpleName() + ".canCreateEntity"
                    + " for class " + entityClass + " error: entityClass or loggedClient"
                    + " or MasterRights is null"));
            return false;
        }

        return getGm().getLoggedClient().getMasterRights().canCreateEntity(entityClass);
    }

    public void setIsDeleted() throws CannotDeleteEntityException, RemoteLoadException {
        if (checkEntityData()) {
            // Does nothing without entity data; the removal may throw the declared checked
            // exceptions.
            getEM().remove((AbstractEntity) getEntityData());
        }
    }

    public void setError(Exception ex) {
        // Dropping profileResultData makes getEntityItems, getSections and getSectionNames return
        // empty lists.
        ex.printStackTrace();
        error = ex;
        profileResultData = null;
    }

    /**
     * The base version returns null, which leaves the display lists empty.
     */
    protected ProfileResultData loadProfileResultData() throws Exception {
        // implemented in subclasses
        return null;
    }

    /**
     * Returns true even after an exception, so callers must check getError to tell a failure from
     * success. It returns false only when an ACTIVITY_START flush fails. logoutIfUnauthorized runs
     * before the error is stored.
     */
    public final boolean getData(PreviewDataModel.Mode mode) {
        error = null;

        try{
            return getDataInternal(mode);
        } catch (Exception e) {
            ErrorHelper.logoutIfUnauthorized(e);
            setError(e);
            return true;
        }
    }

    protected boolean getDataInternal(PreviewDataModel.Mode mode) throws Exception {
        if (flush(mode)) {
            Log.i("EntityModelBase", "getData()");
            profileResultData = loadProfileResultData();
            return true;
        }
        return false;
    }

    @Override
    public void save(List<CheckedItemWithPhoto> editorItems, List<CheckedItemWithPhoto> watcherItems) {
        // Removals marked in the item lists are applied before the entity is persisted.
        addChangesToPersistence(editorItems, watcherItems);
        save();
    }

    @Override
    public boolean isSharingEditable() {
        // Needs both entity data and the ChangeSalesTeam action.
        if (checkEntityData()) {
            return domainActionsHasPermission(EntityAction.ChangeSalesTeam);
        }
        return false;
    }

    private Sharing getSharing() {
        if (checkEntityData() && getEntityData() instanceof IHasSharing) {
            // Null when there is no data or the entity does not support sharing.
            return ((IHasSharing)getEntityData()).sharing().getSharingState();
        }
        return null;
    }

    @Override
    public ShareModeEnum getVisibilityLevel() {
        Sharing sharing = getSharing();
        return (sharing == null) ? null : sharing.shareMode;
    }

    @Override
    public void setVisibilityLevel(ShareModeEnum sharing, List<CheckedItemWithPhoto> editorItems, List<CheckedItemWithPhoto> watcherItems) {
        // Only the share mode changes: the current editors and watchers are passed on as they are,
        // and the two item lists are not used.
        visibilityLevel = sharing;
        List<SalesTeamMember> watchers = getWatchers();
        List<SalesTeamMember> editors = getEditors();
        saveSharing(visibilityLevel, watchers, editors);
    }

    @Override
    public void addChangesToPersistence(List<CheckedItemWithPhoto> editorsItems, List<CheckedItemWithPhoto> watchersItems) {
        // Items marked deleted are removed from the lists returned by getWatchers and getEditors
        // before those lists are saved.
        List<SalesTeamMember> watchers = getWatchers();
        removeElements(watchers, watchersItems);

        List<SalesTeamMember> editors = getEditors();
        removeElements(editors, editorsItems);

        // Nothing is saved when both lists are null.
        if ((editors == null) && (watchers == null)) {
            return;
        }

        // Falls back to the entity's current mode; if that is also null, because the entity has no
        // sharing, nothing is saved.
        if (visibilityLevel == null) {
            visibilityLevel = getVisibilityLevel();
        }
        if (visibilityLevel == null) {
            return;
        }
        saveSharing(visibilityLevel, watchers, editors);
    }

    /**
     * Generic so that entity objects can be removed by equality from a list of another declared
     * element type; this is what the inspection suppression below covers.
     */
    private <T> void removeElements(List<T> list, List<CheckedItemWithPhoto> removeItems) {
        if (list == null || removeItems == null) {
            return;
        }

        for (CheckedItemWithPhoto item: removeItems) {
            // Null items and items not marked deleted are skipped.
            if (item != null && item.getIsDeleted()) {
                //noinspection SuspiciousMethodCalls
                list.remove(item.getEntity());
            }
        }
    }

    public List<SalesTeamMember> getWatchers() {
        Sharing sharing = getSharing();
        // With no sharing this returns a new empty list, so edits to it are not kept anywhere.
        return (sharing == null) ? new ArrayList<SalesTeamMember>() : sharing.watchers;
    }

    @Override
    public List<CheckedItemWithPhoto> getWrappedWatchers() {
        return createSharingItems(getWatchers());
    }

    public List<SalesTeamMember> getEditors() {
        Sharing sharing = getSharing();
        return (sharing == null) ? new ArrayList<SalesTeamMember>() : sharing.editors;
    }

    @Override
    public List<CheckedItemWithPhoto> getWrappedEditors() {
        return createSharingItems(getEditors());
    }

    protected List<CheckedItemWithPhoto> createSharingItems(List<SalesTeamMember> members) {
        List<CheckedItemWithPhoto> sharingItems = new ArrayList<>();
        // Gives an empty list when the entity lacks sharing, even if members were passed in.
        if (getEntityData() instanceof IHasSharing) {
            for (SalesTeamMember member: members) {
                sharingItems.add(new SharingItem(member));
            }
        }
        return sharingItems;
    }

    public void saveSharing(ShareModeEnum visibilityLevel,
                            List<SalesTeamMember> watchers, List<SalesTeamMember> editors) {

        // A null mode throws a NullPointerException from the switch, and any value not listed
        // saves nothing. AllView passes only the editors, Standard passes both lists, and AllEdit
        // and Private pass neither.
        switch (visibilityLevel) {
            case AllEdit:
                saveSharingAllCanEdit();
                break;
            case Private:
                saveSharingPrivateEntity();
                break;
            case AllView:
                saveSharingAllCanRead(editors);
                break;
            case Standard:
                saveSharingCustom(editors, watchers);
                break;
        }
    }

    private void saveSharing(Sharing sharing) {
        if (checkEntityData() && getEntityData() instanceof IHasSharing) {
            // Exceptions from setSharingState are logged and swallowed, so the caller does not
            // learn of a failure.
            try {
                ((IHasSharing) getEntityData()).sharing().setSharingState(sharing);
            } catch (Exception ex) {
                Logger.logDebug(getContext(), ex);
            }
        }
    }

    private void saveSharingAllCanEdit() {
        saveSharing(Sharing.allCanEdit());
    }
    private void saveSharingPrivateEntity() {
        saveSharing(Sharing.privateEntity());
    }
    private void saveSharingCustom(List<SalesTeamMember> editors, List<SalesTeamMember> watchers) {
        saveSharing(Sharing.custom(editors, watchers));
    }

    private void saveSharingAllCanRead(List<SalesTeamMember> editors) {
        saveSharing(Sharing.allCanView(editors));
    }

    public List<DisplayableItem> getEntityItems() {
        // An empty list when no profile result has been loaded.
        return profileResultData != null ? profileResultData.items : new ArrayList<DisplayableItem>();
    }

    public List<String> getSections() {
        return profileResultData != null ? profileResultData.groups : new ArrayList<String>();
    }

    public List<String> getSectionNames() {
        return profileResultData != null ? profileResultData.groupNames : new ArrayList<String>();
    }

    /**
     * Example: 3 gives ["", "", ""]; zero or a negative count gives an empty list.
     */
    protected List<String> createEmptySections(int sectionCount) {
        List<String> emptySections = new ArrayList<>();
        if (sectionCount >= 0) {
            for (int i = 0; i < sectionCount; ++i) {
                emptySections.add("");
            }
        }
        return emptySections;
    }

    @Override
    public void recordCurrentEntity() {
        // Only FormEditableEntity data is recorded in the recents.
        if (checkEntityData() && entityData instanceof FormEditableEntity)
            getGm().getServiceContainer().getRecentsManager().recordEntity(((FormEditableEntity)entityData));
    }

    protected DetailEditingSession getEditSession() {
        if (getEntityData() instanceof FormEditableEntity) {
            // Null for data of any other type.
            return getAppRepo().getEditSession(((FormEditableEntity)getEntityData()));
        }
        return null;
    }

    protected void destroyEditSession() {
        if (getEntityData() instanceof FormEditableEntity) {
            getAppRepo().getDetailEditing().destroySession(((FormEditableEntity)getEntityData()));
        }
    }

    protected void startEditSession() {
        // Depends only on the call to getEditSession; its result is discarded.
        getEditSession();
    }

    /**
     * Example: a count of 2 gives ["", ""]. The array is cached, so a later call with another
     * count returns the old array unless doRefresh is true.
     */
    public String[] getFakeSections(int count, boolean doRefresh) {
        if (doRefresh) {
            fakeSections = null;
        }
        if (fakeSections == null) {
            createFakeSections(count);
        }
        return fakeSections;
    }

    private void createFakeSections(int count) {
        fakeSections = new String[count];
        for (int i = 0; i < count; i++) {
            fakeSections[i] = "";
        }
    }

    public void clearError() {
        error = null;
    }

    @Override
    public Class<? extends DisplayableItem> curEntity() {
        return curEntity;
    }

    public String getActualSearchString() {
        // Never returns null; an unset string gives an empty string.
        return (actualSearchString != null) ? actualSearchString : "";
    }

    @Override
    public DisplayableItem getEntityData() {
        return entityData;
    }

    @Override
    public String getEntityId() {
        return entityID;
    }

    public boolean itemExists(String id) {
        // Always true in this base class.
        return true;
    }

    public Exception getError() {
        return error;
    }

    @Override
    public String getPipelineId() {
        return pipelineID;
    }

    public Pipeline getPipeline() {
        // Looks up the pipeline by the stored pipelineID.
        return getGm().getEntityManager().getRepository(Pipeline.class).findById(this.pipelineID);
    }

    public void setActualSearchString(String actualSearchString) {
        this.actualSearchString = actualSearchString;
    }

    @Override
    public void setPipelineId(String pipelineId) {
        this.pipelineID = pipelineId;
    }

    public Client getOwner() {
        // Ownership is read from a PermissionEntity, while setOwner requires a FormEditableEntity.
        if (checkEntityData() && getEntityData() instanceof PermissionEntity) {
            return ((PermissionEntity) getEntityData()).getOwner();
        } else {
            Logger.logDebug(getContext(), "getSalesUnit: Wrong entity type: " + getClass().getSimpleName());
            return null;
        }
    }

    public boolean getIsArchived() {
        if (checkEntityData() && getEntityData() instanceof LeadOpportunityBase) {
            return ((LeadOpportunityBase)(getEntityData())).isArchived();
        }
        return false;
    }

    public boolean getIsLost() {
        // Example: an archived opportunity whose stage is the final step counts as won, not lost.
        return getIsArchived() && !getIsWon();
    }

    public boolean getIsWon() {
        if (checkEntityData() && getEntityData() instanceof Opportunity) {
            // Won means the stage is the final step; only an Opportunity can be won.
            return ((Opportunity)entityData).getStage().isFinalStep();
        }
        return false;
    }

    public void setOwner(Client client) {
        if (checkEntityData() && getEntityData() instanceof FormEditableEntity) {
            ((FormEditableEntity)(getEntityData())).setOwner(client);
        } else {
            Logger.logDebug(getContext(), "getSalesUnit: Wrong entity type: " + getClass().getSimpleName());
        }
    }
}
