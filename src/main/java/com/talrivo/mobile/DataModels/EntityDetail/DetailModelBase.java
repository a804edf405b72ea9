/*
 * Builds the detail screen's action menus for the loaded entity, carries out the action the user
 * picks, and loads the notes linked to that entity. getEntityActions and getOwnershipActions turn
 * the inherited permission checks into ordered lists of DomainActions constants, and each constant
 * carries a menu id and a label string id. handleAction sends the chosen constant either to
 * another screen through WindowHelper or, usually after a yes/no dialog, to a change on the
 * entity. After that change it saves and then either fires a model change or finishes the host
 * activity. The two list builders, handleAction and loadNotes all call checkEntityData first and
 * return empty or do nothing when it fails.
 */
package com.talrivo.mobile.DataModels.EntityDetail;

import android.content.Context;
import android.text.TextUtils;

import com.talrivo.libpipeliner.CannotDeleteEntityException;
import com.talrivo.libpipeliner.DomainException;
import com.talrivo.libpipeliner.constants.EntityAction;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.Note;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.libpipeliner.entity.repository.AccountRepository;
import com.talrivo.libpipeliner.entity.repository.ContactRepository;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;
import com.talrivo.libpipeliner.util.date.DateNoTime;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.interfaces.DetailDataModel;
import com.talrivo.mobile.Fragments.Login.RemoteLoadExceptionResolver;
import com.talrivo.mobile.Fragments.Opportunity.PostMessageHandler;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.ExportVCFHandler;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.MethodInvoker;
import com.talrivo.mobile.Utils.MethodInvokerParams;
import com.talrivo.mobile.Utils.TimeUtils;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DetailModelBase extends EntityModelBase implements DetailDataModel {

    /**
     * Null until loadNotes runs with valid entity data, then replaced by each later load.
     */
    private Note[] notes;
    /**
     * Kept parallel to notes: same length, one entry per note, and each entry filled with an empty
     * string.
     */
    private String[] noteSections;

    /**
     * Each constant pairs a menu resource id (0 when it has none), a label string resource and the
     * library EntityAction it stands for. Several constants share a library action: Loose and
     * Archive both hold EntityAction.Archive, and Move and Change_Lead_Process both hold
     * EntityAction.Move. Edit and Sharing_Edit use the same label.
     */
    public enum DomainActions{
        Change_Ownership(R.id.action_change, R.string.lng_detail_change_owner, EntityAction.ChangeOwnership),
        Release(R.id.action_release, R.string.lng_detail_relase, EntityAction.Release),
        Take(R.id.action_take, R.string.lng_detail_take, EntityAction.Take),
        Loose(0, R.string.lng_detail_lost, EntityAction.Archive),
        Win(0, R.string.lng_detail_won, EntityAction.MoveToWon),
        Archive(0, R.string.lng_detail_archive, EntityAction.Archive),
        Delete(0, R.string.lng_detail_delete, EntityAction.Delete),
        Move(0, R.string.lng_detail_change_pipeline, EntityAction.Move),
        Edit(0, R.string.lng_detail_edit, EntityAction.Edit),
        Stop_watching(0, R.string.lng_detail_stop_watching, EntityAction.RemoveWatching),
        Undo_stop_watching(0, R.string.lng_detail_undo_watching, EntityAction.UndoRemoveWatching),
        StartProgress(0, R.string.lng_detail_start_progress, EntityAction.StartProgress),
        Complete(0, R.string.lng_detail_complete, EntityAction.MarkCompleted),
        Follow_Up(0, R.string.lng_detail_follow_up, EntityAction.FollowUp),
        Reopen(0, R.string.lng_detail_reopen, EntityAction.Reopen),
        Accept(0, R.string.lng_detail_accept, EntityAction.AcceptInvitation),
        Decline(0, R.string.lng_detail_decline, EntityAction.RejectInvitation),
        Change_Lead_Process(0, R.string.lng_change_lead_process_title, EntityAction.Move),
        Qualify_Lead(0, R.string.lng_detail_qualify, EntityAction.Qualify),
        Sharing_Edit(0, R.string.lng_detail_edit, EntityAction.ChangeSalesTeam),
        Reactivate(0, R.string.lng_detail_reactivate, EntityAction.Reactivate),
        Restore(0, R.string.lng_task_action_restore, EntityAction.Restore),
        Share(0, R.string.lng_detail_share, EntityAction.Share),
        Export(0, R.string.lng_entity_action_export, EntityAction.ExportToVcf),
        EmailReply(0, R.string.lng_detail_reply, EntityAction.RespondToEmail),
        EmailForward(0, R.string.lng_detail_forward, EntityAction.ForwardEmail),
        ShareModePublic(0, R.string.lng_detail_share_mode_public, EntityAction.SetShareModePublic),
        ShareModeCustom(0, R.string.lng_detail_share_mode_custom, EntityAction.SetShareModeCustom),
        /**
         * Holds zero menu and string ids, so it cannot be turned into a visible menu item or
         * label.
         */
        None(0, 0, EntityAction.Read);

        private final int menuId;
        private final int stringId;
        private final EntityAction libId;

        private DomainActions(int menuId, int stringId, EntityAction libId){
            this.menuId = menuId;
            this.stringId = stringId;
            this.libId = libId;
        }

        public int getMenuId(){
            return this.menuId;
        }

        public int getStringId(){
            return this.stringId;
        }
    }

    /**
     * Only passes the context on to EntityModelBase; the entity itself is set up through the
     * inherited state.
     */
    public DetailModelBase(Context context) {
        super(context);
    }

    /**
     * The list order decides the menu order: the generic actions come first, then the
     * type-specific ones. For example, a Lead with Edit, Move and Archive permissions yields
     * [Edit, Change_Lead_Process, Loose]. Failing data or a null domainActions gives an empty
     * list, never null.
     */
    public List<DomainActions> getEntityActions(){
        List<DomainActions> actions = new ArrayList<>();

        if(!checkEntityData()){
            return actions;
        }
        if(domainActions == null) return actions;

        if (domainActionsHasPermission(EntityAction.Edit)) {
            actions.add(DomainActions.Edit);
        }
        if (domainActionsHasPermission(EntityAction.Delete)) {
            actions.add(DomainActions.Delete);
        }
        if (domainActionsHasPermission(EntityAction.Reactivate)) {
            actions.add(DomainActions.Reactivate);
        }
        // Lead and Opportunity are exclusive branches. The Account/Contact check below is a
        // separate if, but a class can only equal one of these, so at most one type block adds
        // items.
        if(curEntity.equals(Lead.class)) {
            if (domainActionsHasPermission(EntityAction.Move)) {
                actions.add(DomainActions.Change_Lead_Process);
            }
            if (domainActionsHasPermission(EntityAction.Qualify)) {
                actions.add(DomainActions.Qualify_Lead);
            }
            if (domainActionsHasPermission(EntityAction.Archive)) {
                actions.add(DomainActions.Loose);
            }
        }
        else if(curEntity.equals(Opportunity.class)) {
            if (domainActionsHasPermission(EntityAction.Move)) {
                actions.add(DomainActions.Move);
            }
            if (domainActionsHasPermission(EntityAction.MoveToWon)) {
                actions.add(DomainActions.Win);
            }
            if (domainActionsHasPermission(EntityAction.Archive)) {
                actions.add(DomainActions.Loose);
            }
            // The ArchiveWon permission is shown as the Archive constant; handleAction acts on it
            // only for won opportunities.
            if (domainActionsHasPermission(EntityAction.ArchiveWon)){
                actions.add(DomainActions.Archive);
            }
        }
        // Share and Export are offered only for accounts and contacts, the only two types
        // handleShareOrExportAction can turn into vCard data.
        if(curEntity.equals(Account.class) || curEntity.equals(Contact.class)) {
            if (domainActionsHasPermission(EntityAction.Share)) {
                actions.add(DomainActions.Share);
            }
            if (domainActionsHasPermission(EntityAction.ExportToVcf)) {
                actions.add(DomainActions.Export);
            }
        }


        return actions;
    }



    /**
     * Builds the ownership menu separately from getEntityActions, in the fixed order Take,
     * Release, Change_Ownership, and returns an empty list when the entity data check fails.
     */
    public ArrayList<DomainActions> getOwnershipActions(){
        ArrayList<DomainActions> actions = new ArrayList<>();

        if(!checkEntityData()){
            return actions;
        }

        if (domainActionsHasPermission(EntityAction.Take)) {
            actions.add(DomainActions.Take);
        }
        if (domainActionsHasPermission(EntityAction.Release)) {
            actions.add(DomainActions.Release);
        }
        if (domainActionsHasPermission(EntityAction.ChangeOwnership)) {
            actions.add(DomainActions.Change_Ownership);
        }
        return actions;
    }

    /**
     * Constants with no case here, such as Change_Ownership, Stop_watching or Accept, leave this
     * method without effect. A null domainAction would throw a NullPointerException at the switch.
     * Most mutating branches wait for a confirmation callback, so the change happens later and not
     * during this call.
     */
    public void handleAction(final DomainActions domainAction, final Context context){
        if(!checkEntityData()){
            return;
        }

        switch (domainAction){
            case Edit:
                // The raw Class cast lets the inherited entity type be passed to the edit screen
                // opener.
                WindowHelper.openEntityEditFromId(context, (Class) curEntity(), getEntityId());
                break;
            case Share:
                // The analytics event is logged even when the export step returns early because it
                // produced no vCard data.
                handleShareOrExportAction(false);
                Analytics.getInstance().log(AnalyticsProperties.EVENT_SHARE.INSTANCE);
                break;
            case Export:
                handleShareOrExportAction(true);
                Analytics.getInstance().log(AnalyticsProperties.EVENT_IMPORT_PHONE.INSTANCE);
                break;

            case Qualify_Lead:
                if(curEntity().equals(Lead.class)){
                    // Opens a two-stage pipeline-then-step chooser with empty extra parameters;
                    // its result comes back to the activity under LEAD_QUALIFY_REQUEST.
                    WindowHelper.openPipelineOrStepChooser(getContext(), BaseActivity.LEAD_QUALIFY_REQUEST, getEntityId(), curEntity(), new HashMap<>(), WindowManager.ScreenType.QUALIFY_SELECT_PIPELINE, WindowManager.ScreenType.QUALIFY_SELECT_SALES_STEP);
                }
                break;

            case Take:

                // This branch uses the runtime type of the entity data, not curEntity, and
                // entities other than Lead or Task get no dialog.
                if(getEntityData() instanceof Lead){
                    Utility.showDialogYesNoDismissed(context, R.string.lng_lead_take_confirmation_title, R.string.lng_lead_take_confirmation_msg, new MethodInvoker() {
                        @Override
                        public void invokeMethod() {

                            Analytics.getInstance().log(AnalyticsProperties.EVENT_OWNERSHIP.INSTANCE, null, null);
                            ((Lead) getEntityData()).takeUnassignedLead();
                            // The explicit DetailModelBase.this is needed inside the anonymous
                            // MethodInvoker. Save runs before fireModelChange so that listeners
                            // reload the stored state.
                            DetailModelBase.this.save();
                            fireModelChange(0, 1);
                        }
                    });
                }
                else if(getEntityData() instanceof Task){
                    // Same flow as the lead branch above, but it calls the task's own
                    // takeUnassigned method.
                    Utility.showDialogYesNoDismissed(context, R.string.lng_task_take_confirmation_title, R.string.lng_task_take_confirmation_msg, new MethodInvoker() {
                        @Override
                        public void invokeMethod() {

                            Analytics.getInstance().log(AnalyticsProperties.EVENT_OWNERSHIP.INSTANCE, null, null);
                            ((Task) getEntityData()).takeUnassigned();
                            DetailModelBase.this.save();
                            fireModelChange(0, 1);
                        }
                    });
                }
                break;
            case Release:
                if(getEntityData() instanceof Lead){
                    // Mirrors Take: confirm, release the entity to unassigned, save, then notify
                    // listeners.
                    Utility.showDialogYesNoDismissed(context, R.string.lng_lead_release_confirmation_title, R.string.lng_lead_release_confirmation_msg, new MethodInvoker() {
                        @Override
                        public void invokeMethod() {

                            Analytics.getInstance().log(AnalyticsProperties.EVENT_OWNERSHIP.INSTANCE, null, null);
                            ((Lead)getEntityData()).releaseToUnassigned();
                            DetailModelBase.this.save();
                            fireModelChange(0, 1);
                        }
                    });
                }
                else  if(getEntityData() instanceof Task){
                    Utility.showDialogYesNoDismissed(context, R.string.lng_task_release_confirmation_title, R.string.lng_task_release_confirmation_msg, new MethodInvoker() {
                        @Override
                        public void invokeMethod() {

                            Analytics.getInstance().log(AnalyticsProperties.EVENT_OWNERSHIP.INSTANCE, null, null);
                            ((Task) getEntityData()).releaseToUnassigned();
                            DetailModelBase.this.save();
                            fireModelChange(0, 1);
                        }
                    });
                }
                break;
            // A lead either opens the custom lost form when its lead type enables it, or archives
            // directly after confirmation. An opportunity always goes through a form.
            case Loose:
                if(curEntity().equals(Lead.class)){

                    if(((Lead)entityData).getLeadType().isFormLostEnabled()){
                        new PostMessageHandler(3).createMessage();
                        ScreenParams params = new ScreenParams(WindowManager.ScreenType.LEAD_LOOSE_FORM, getEntityId(), curEntity());
                        // The form's result comes back under LEAD_MOVE_REQUEST, and the entity
                        // itself is not changed here.
                        WindowHelper.openCustomEntityEdit(context, WindowManager.ScreenType.LEAD_LOOSE_FORM, params, BaseActivity.LEAD_MOVE_REQUEST);
                    }
                    else{
                        Utility.showDialogYesNoDismissed(context, R.string.lng_lead_loose_confirmation_title, R.string.lng_lead_loose_confirmation_msg, new MethodInvoker() {
                            @Override
                            public void invokeMethod() {
                                Analytics.getInstance().log(AnalyticsProperties.EVENT_ARCHIVE.INSTANCE);
                                ((Lead)getEntityData()).archive();
                                DetailModelBase.this.save();
                                // Clearing the last-opened info before finishing means a closed
                                // lead is not reopened from that record.
                                DetailModelBase.this.clearLastOpenedInfo();
                                finishActivity(context);
                            }
                        });
                    }
                }
                else if(curEntity().equals(Opportunity.class)) {
                    // A won opportunity gets nothing from this case; won ones are handled by the
                    // Archive constant instead.
                    if (!getIsWon()) {
                        // Each form flow posts its own PostMessageHandler argument before opening:
                        // 1 for win, 2 for opportunity loss, 3 for lead loss.
                        new PostMessageHandler(2).createMessage();
                        ScreenParams params = new ScreenParams(WindowManager.ScreenType.OPPTY_LOOSE_FORM, getEntityId(), curEntity());
                        WindowHelper.openCustomEntityEdit(context, WindowManager.ScreenType.OPPTY_LOOSE_FORM, params, BaseActivity.OPPTY_MOVE_REQUEST);
                    }
                }
                break;
            case Move:
                if(curEntity().equals(Opportunity.class)){
                    // Opens the pipeline chooser first and then the sales step chooser, both for
                    // moving an existing opportunity.
                    WindowHelper.openPipelineOrStepChooser(getContext(), BaseActivity.SELECT_PIPELINES_REQUEST, getEntityId(), curEntity(), new HashMap<>(), WindowManager.ScreenType.SELECT_PIPELINES, WindowManager.ScreenType.SELECT_SALES_STEPS_MOVE);
                }
                break;
            case Change_Lead_Process:
                if(curEntity().equals(Lead.class)){
                    // Reuses SELECT_PIPELINES_REQUEST as the request code but opens lead-process
                    // and lead-step screens.
                    WindowHelper.openLeadProcessOrStepChooser(getContext(), BaseActivity.SELECT_PIPELINES_REQUEST, getEntityId(), curEntity(), new HashMap<>(), WindowManager.ScreenType.SELECT_LEAD_PROCESSES, WindowManager.ScreenType.SELECT_LEAD_STEPS);
                }
                break;
            case Win:
                if(curEntity().equals(Opportunity.class)){
                    new PostMessageHandler(1).createMessage();
                    ScreenParams params = new ScreenParams(WindowManager.ScreenType.OPPTY_WIN_FORM, getEntityId(), curEntity());
                    WindowHelper.openCustomEntityEdit(context, WindowManager.ScreenType.OPPTY_WIN_FORM, params, BaseActivity.OPPTY_MOVE_REQUEST);
                }
                break;
            case Archive:
                if(curEntity().equals(Opportunity.class)) {
                    // Archiving is allowed only once the opportunity is won; otherwise the dialog
                    // is never shown.
                    if (getIsWon()) {
                        Utility.showDialogYesNoDismissed(context, R.string.lng_archive_confirmation_title, R.string.lng_confirmation_archive_message, new MethodInvoker() {
                            @Override
                            public void invokeMethod() {
                                Analytics.getInstance().log(AnalyticsProperties.EVENT_ARCHIVE.INSTANCE);
                                ((Opportunity)getEntityData()).archiveWonOpportunity();
                                DetailModelBase.this.save();
                                DetailModelBase.this.clearLastOpenedInfo();
                                finishActivity(context);
                            }
                        });
                    }
                }
                break;
            case Reactivate:

                // An opportunity needs a new closing date from the picker, which starts at its
                // current closing date. Any other LeadOpportunityBase is cast to Lead and
                // reactivated at once, with no confirmation.
                if(entityData instanceof LeadOpportunityBase){

                    if(entityData instanceof Opportunity){
                        final Opportunity oppty = (Opportunity)entityData;
                        Utility.showDialogWithDateTimePicker(context, TimeUtils.getDateFromDateNoTime(oppty.getClosingDate()), new MethodInvokerParams() {
                            @Override
                            public void invokeMethod(Object[] params) {
                                Analytics.getInstance().log(AnalyticsProperties.EVENT_REACTIVATE.INSTANCE);
                                // The picker passes the chosen Date as the first element, and the
                                // conversion to DateNoTime drops its time of day.
                                Date date = (Date)params[0];
                                DateNoTime dateNoTime = TimeUtils.getDateNoTimeFromDate(date);
                                oppty.reactivate(dateNoTime);
                                DetailModelBase.this.save();
                                fireModelChange(0, 1);
                            }
                        });
                    }
                    else{
                        Analytics.getInstance().log(AnalyticsProperties.EVENT_REACTIVATE.INSTANCE);
                        ((Lead)entityData).reactivate();
                        DetailModelBase.this.save();
                        fireModelChange(0, 1);
                    }
                }
                break;
            case Delete:
                // The order matters: the entity is flagged and saved first, and analytics,
                // clearing and finishing run only if neither call throws. If setIsDeleted or save
                // throws one of the caught exceptions, the user stays on the screen and sees an
                // error dialog.
                Utility.showDialogYesNoDismissed(context, R.string.lng_delete_confirmation_title, R.string.lng_delete_confirmation_msg, new MethodInvoker() {

                    @Override
                    public void invokeMethod() {
                        try {
                            setIsDeleted();
                            DetailModelBase.this.save();

                            Analytics.getInstance().log(AnalyticsProperties.EVENT_DELETE.INSTANCE, null, null);

                            DetailModelBase.this.clearLastOpenedInfo();
                            finishActivity(context);
                        } catch (RemoteLoadException e1) {
                            String errText = RemoteLoadExceptionResolver.resolveErrorState(context, e1);
                            // The title id 0 shows the dialog with only the resolved error text.
                            Utility.showDialogWithOkButton(context, 0, errText);
                        } catch (CannotDeleteEntityException e2) {
                            // The library supplies the reason the deletion was refused, and that
                            // reason is passed straight to the dialog.
                            Utility.showDeleteNotPossibleDialog(getContext(), e2.getReason());
                        }
                    }
                });
                break;
        }
    }

    /**
     * The context must resolve to a BaseActivity, or the cast throws. The activity finishes with
     * result code 2 so the caller can tell the entity was closed. Subclasses can override this
     * because it is protected.
     */
    protected void finishActivity(Context context) {
        BaseActivity activity = (BaseActivity)Utility.scanForContextActivity(context);
        activity.finishWithResult(2);
    }

    /**
     * Notes are filtered by the current search string, and entityID is wrapped in a Uuid for the
     * repository query. When the data check fails, notes and sections from an earlier load are
     * kept.
     */
    public void loadNotes(){
        if(checkEntityData()) {
            notes = getEM().getNoteRepository().findLinkedNotes(curEntity, new Uuid(entityID), getActualSearchString());
            createNoteSections();

        }
    }

    /**
     * When notes is null, noteSections is left as it was. For example, three notes produce {"",
     * "", ""}.
     */
    private void createNoteSections() {

        if(notes != null){
            noteSections = new String[notes.length];
            for (int i = 0; i < notes.length; i++) {
                noteSections[i] = "";
            }

        }
    }

    /**
     * getRepo is assumed to return the repository that matches curEntity. Any type other than
     * Account or Contact leaves vcfData null, so the method returns early with no feedback.
     */
    private void handleShareOrExportAction(boolean export){
            try {
                String vcfData = null;

                if(curEntity().equals(Account.class)){
                    vcfData = ((AccountRepository)getRepo()).exportToVcf((Account)entityData);
                }
                else if(curEntity().equals(Contact.class)){
                    vcfData = ((ContactRepository)getRepo()).exportToVcf((Contact)entityData);
                }

                // TextUtils.isEmpty covers both null and "", so nothing is shared or exported
                // without data.
                if(TextUtils.isEmpty(vcfData))
                    return;

                // The export flag picks between the export and share paths, and the handler needs
                // the Activity found behind the model's context.
                ExportVCFHandler.shareOrExportVCF(Utility.scanForContextActivity(getContext()), (AbstractEntity)getEntityData(), vcfData, export);
            } catch (DomainException e) {
                // A DomainException is only logged, and the user sees no dialog.
                Logger.log(null, e);
            }
    }


    /**
     * Returns the field itself, so callers share the array; it is null before a successful
     * loadNotes.
     */
    public String[] getNoteSections() {
        return noteSections;
    }

    /**
     * Returns the internal array, which is null until loadNotes finds entity data and notes.
     */
    public Note[] getNotes() {
        return notes;
    }

}
