/*
 * Static helpers that turn entities, entity classes and screen identifiers into screen openings,
 * and that map entity classes to their screens, detail models, type classes and display names. A
 * typical create flow gets the EntityRepository from the Initializer singleton, creates an entity,
 * picks its form with getEditScreenForEntity, builds ScreenParams with getDetailScreenParams, and
 * hands both to WindowManager together with the Activity found from the Context. Opportunities and
 * leads are not created straight away: a pipeline or lead-process chooser runs first, and the step
 * chooser is shown directly when only one choice exists. The class keeps no state apart from two
 * constant map keys.
 */
package com.talrivo.mobile.Core;

import android.content.Context;
import android.location.Address;
import android.text.TextUtils;

import com.talrivo.libpipeliner.CannotUpdateEntityException;
import com.talrivo.libpipeliner.constants.ActivityFormType;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.AccountType;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.AppointmentType;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.ContactAccountRelation;
import com.talrivo.libpipeliner.entity.ContactType;
import com.talrivo.libpipeliner.entity.CustomEntity;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.FeedLinkedEntity;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.LeadProcess;
import com.talrivo.libpipeliner.entity.LeadType;
import com.talrivo.libpipeliner.entity.Memo;
import com.talrivo.libpipeliner.entity.Note;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.OpportunityType;
import com.talrivo.libpipeliner.entity.OpptyProductRelation;
import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.libpipeliner.entity.Product;
import com.talrivo.libpipeliner.entity.ProductType;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.entity.Project;
import com.talrivo.libpipeliner.entity.Quote;
import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.entity.TaskType;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.entity.bases.AddressbookBase;
import com.talrivo.libpipeliner.entity.bases.BaseEntityType;
import com.talrivo.libpipeliner.entity.bases.FeedComment;
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.libpipeliner.entity.features.IHasFeed;
import com.talrivo.libpipeliner.entity.remote.RemoteEmail;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.orm.Repository;
import com.talrivo.mobile.Adapters.Items.ProfileItem;
import com.talrivo.mobile.Core.AppRepo.EntityRepository;
import com.talrivo.mobile.Core.WindowManager.DynamicScreenType;
import com.talrivo.mobile.Core.WindowManager.LookupScreenType;
import com.talrivo.mobile.Core.WindowManager.PreviewScreenType;
import com.talrivo.mobile.Core.WindowManager.Screen;
import com.talrivo.mobile.Core.WindowManager.ScreenType;
import com.talrivo.mobile.DataModels.ApplicationSettingsModel;
import com.talrivo.mobile.DataModels.EntityDetail.AccountDetailModel;
import com.talrivo.mobile.DataModels.EntityDetail.AppointmentDetailModel;
import com.talrivo.mobile.DataModels.EntityDetail.ContactDetailModel;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.DataModels.EntityDetail.LeadDetailModel;
import com.talrivo.mobile.DataModels.EntityDetail.MessageDetailModel;
import com.talrivo.mobile.DataModels.EntityDetail.NoteDetailModel;
import com.talrivo.mobile.DataModels.EntityDetail.OpptyDetailModel;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.DataModels.EntityDetail.Tabs.EmailDetailModel;
import com.talrivo.mobile.DataModels.EntityDetail.TaskDetailModel;
import com.talrivo.mobile.DataModels.Lists.SelectLeadProcessModel;
import com.talrivo.mobile.DataModels.Relations.ContactInAccountRelationSaveModel;
import com.talrivo.mobile.Elements.Details.Overview.Header.DisplayableItems;
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileNameAndSharingFragment;
import com.talrivo.mobile.Fragments.ReportProblem.ReportProblemExportState;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScreenParams.EditableFormParams;
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.Utils.EntityUtilsKt;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.Utility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.talrivo.mobile.Core.WindowManager.PreviewScreenType.PREVIEW_ACCOUNT;
import static com.talrivo.mobile.Core.WindowManager.PreviewScreenType.PREVIEW_CALENDAR;
import static com.talrivo.mobile.Core.WindowManager.PreviewScreenType.PREVIEW_CONTACT;
import static com.talrivo.mobile.Core.WindowManager.PreviewScreenType.PREVIEW_FEED;
import static com.talrivo.mobile.Core.WindowManager.PreviewScreenType.PREVIEW_HOMESCREEN;
import static com.talrivo.mobile.Core.WindowManager.PreviewScreenType.PREVIEW_LEAD;
import static com.talrivo.mobile.Core.WindowManager.PreviewScreenType.PREVIEW_OPPTY;
import static com.talrivo.mobile.Core.WindowManager.PreviewScreenType.PREVIEW_TASK;
import static com.talrivo.mobile.Core.WindowManager.ScreenType.APPOINTMENT_EDIT_FORM;
import static com.talrivo.mobile.Core.WindowManager.ScreenType.DETAIL_MESSAGE;
import static com.talrivo.mobile.Core.WindowManager.ScreenType.EDIT_PLI;
import static com.talrivo.mobile.Core.WindowManager.ScreenType.LEAD_CREATE_SELECT_PROCESS;
import static com.talrivo.mobile.Core.WindowManager.ScreenType.LEAD_CREATE_SELECT_STEP;
import static com.talrivo.mobile.Core.WindowManager.ScreenType.OPPTY_CREATE_SELECT_PIPELINE;
import static com.talrivo.mobile.Core.WindowManager.ScreenType.OPPTY_CREATE_SELECT_SALES_STEP;
import static com.talrivo.mobile.Core.WindowManager.ScreenType.REPORT_PROBLEM;
import static com.talrivo.mobile.Core.WindowManager.ScreenType.SUPPORT_CREATE;
import static com.talrivo.mobile.Utils.GetLang.strById;
import static com.talrivo.mobile.Utils.GetLang.strByName;

public final class WindowHelper {

    /**
     * Map key for the ReportProblemExportState in lookup-screen params. Both
     * showReportProblemErrorScreen and showReportProblemSendScreen use it, so the two screens find
     * the state under the same key.
     */
    public static final String reportProblemExportStateParam = "reportProblemExportState";
    /**
     * Map key for the Exception passed to the report-problem error screen. The string differs from
     * the field name, so code reading the map must use this constant rather than a literal built
     * from the name.
     */
    public static final String reportProblemExportErrorParam = "reportProblemErrorState";

    /**
     * Opportunities and leads go through chooser screens instead of opening a create form at once;
     * every other class goes to openCreateNewEntity. Classes are matched by simple name, not by
     * identity. A fresh HashMap is passed as extraData because openLeadStepChooser writes the
     * process id into that map.
     */
    public static void createNewEntityWithLeadOpptyHandle(Context context, Class<? extends AbstractEntity> entityClass) throws CannotUpdateEntityException {
        String entityName = entityClass.getSimpleName();
        if (entityName.equals(Opportunity.class.getSimpleName())) {
            // The detail screen's id becomes lastScreenId, the request id the chooser screen is
            // shown with.
            int id = getDetailScreenForEntity(entityClass).getId();
            openPipelineOrStepChooser(context, id, null, null, new HashMap<>(), OPPTY_CREATE_SELECT_PIPELINE, OPPTY_CREATE_SELECT_SALES_STEP);
        } else if (entityName.equals(Lead.class.getSimpleName())) {
            int id = getDetailScreenForEntity(entityClass).getId();
            openLeadProcessOrStepChooser(context, id, null, null, new HashMap<>(), LEAD_CREATE_SELECT_PROCESS, LEAD_CREATE_SELECT_STEP);
        } else {
            openCreateNewEntity(context, entityClass);
        }
    }

    /**
     * Creates the entity first, records it with WindowManager.setLastOpenedInfo (index 0), and
     * only then shows the create form, with the edit screen's id as request id. The uuid is
     * returned so the caller can refer to the new record after the form is shown.
     */
    public static <T extends AbstractEntity> String openCreateNewEntity(Context context, Class<T> entityClass) throws CannotUpdateEntityException {
        T entity = createEntity(entityClass);

        WindowManager.setLastOpenedInfo(entity.getId().uuid, 0, entityClass);

        openEntityEdit(context, entity, getEditScreenForEntity(entity, true).getId(), true);
        return entity.getId().uuid;
    }

    /**
     * If both arguments are null, nothing opens and null is returned. A given entity wins over
     * entityClass, which is used only to create one when entity is null. The form always opens in
     * create mode (isNew true), so an existing entity passed in still gets the create-form screen.
     */
    public static <T extends AbstractEntity> String openEntityEditForm(Context context, T entity, Class<T> entityClass) throws CannotUpdateEntityException {
        if (entity == null && entityClass == null) return null;
        if (entity == null && entityClass != null) {
            entity = createEntity(entityClass);
        }
        openEntityEdit(context, entity, getEditScreenForEntity(entity, true).getId(), true);

        return entity.getId().uuid;
    }

    /**
     * Branches on the number of pipelines in the current space. With more than one, sourceScreen
     * is shown so the user can pick. With exactly one, e.g. a single pipeline, the sales-step
     * chooser opens at once with that pipeline's uuid. With zero, nothing opens.
     */
    public static void openPipelineOrStepChooser(Context context, int lastScreenId, String contactId, Class contactClass, Map<String, Object> extraData, Screen sourceScreen, Screen stepScreen) {
        Pipeline[] pipelineList = Initializer.getInstance().getGlobalModel().getSpace().getPipelineList();
        if (pipelineList.length > 1) {
            ScreenParams screenParams = new ScreenParams(sourceScreen, contactId, contactClass);
            // The caller's extra keys are copied into the params so they reach the chooser and,
            // through it, the next screen.
            screenParams.getKeyValueMap().putAll(extraData);
            WindowManager.showSettings(Utility.scanForContextActivity(context), sourceScreen, lastScreenId, screenParams);
        } else if (pipelineList.length == 1) {
            openSalesStepChooser(context, pipelineList[0].getId().uuid, lastScreenId, stepScreen, contactId, contactClass, extraData);
        }
    }

    public static void openLeadProcessOrStepChooser(Context context, int lastScreenId, String contactId, Class contactClass, Map<String, Object> extraData, Screen sourceScreen, Screen stepScreen) {
        // Only lead processes allowed by the logged client's master rights are counted, so a user
        // with a single allowed process skips the process chooser even if the space has more.
        LeadProcess[] allowedLeadProcesses = Initializer.getInstance().getGlobalModel().getLoggedClient().getMasterRights().getAllowedLeadProcessesByRights();
        // Same branching as the pipeline chooser: more than one shows the selection screen, one
        // jumps to the step chooser, none opens nothing.
        if (allowedLeadProcesses.length > 1) {
            ScreenParams screenParams = new ScreenParams(sourceScreen, contactId, contactClass);
            screenParams.getKeyValueMap().putAll(extraData);
            WindowManager.showSettings(Utility.scanForContextActivity(context), sourceScreen, lastScreenId, screenParams);
        } else if (allowedLeadProcesses.length == 1) {
            openLeadStepChooser(context, allowedLeadProcesses[0].getId().uuid, lastScreenId, stepScreen, contactId, contactClass, extraData);
        }
    }

    /**
     * The process id is written into the caller's extraData map itself, so that map keeps the
     * LEAD_PROCESS_ID_PARAM entry after this call. The put must come before putAll, or the id
     * would not reach the screen params.
     */
    public static void openLeadStepChooser(Context context, String leadProcessId, int lastScreenId, Screen stepScreen, String contactId, Class contactClass, Map<String, Object> extraData) {
        ScreenParams screenParams = new ScreenParams(stepScreen, contactId, contactClass);
        extraData.put(SelectLeadProcessModel.LEAD_PROCESS_ID_PARAM, leadProcessId);
        screenParams.getKeyValueMap().putAll(extraData);
        WindowManager.showSettings(Utility.scanForContextActivity(context), stepScreen, lastScreenId, screenParams);
    }

    /**
     * Unlike the lead variant, the pipeline id goes through the dedicated setPipelineID setter
     * instead of the key/value map, and extraData is left unchanged.
     */
    public static void openSalesStepChooser(Context context, String pipelineId, int lastScreenId, Screen stepScreen, String contactId, Class contactClass, Map<String, Object> extraData) {
        ScreenParams screenParams = new ScreenParams(stepScreen, contactId, contactClass);
        screenParams.getKeyValueMap().putAll(extraData);
        screenParams.setPipelineID(pipelineId);

        WindowManager.showSettings(Utility.scanForContextActivity(context), stepScreen, lastScreenId, screenParams);
    }

    /**
     * Only getNewContactToAccount uses this. It delegates to
     * EntityRepository.createContactFromAccount.
     */
    private static Contact getNewCreatedContactFromAccount(Account account) throws CannotUpdateEntityException {
        EntityRepository entityRepository = Initializer.getInstance().getEntityRepository();
        return entityRepository.createContactFromAccount(account);
    }

    /**
     * Only createOpenNewMemoToLaco uses this, after it has checked that lacoEntity is one of the
     * laco classes.
     */
    private static Memo getNewCreatedMemo(Context context, AbstractEntity lacoEntity) {
        EntityRepository entityRepository = Initializer.getInstance().getEntityRepository();
        return entityRepository.createMessage(context, lacoEntity);
    }

    /**
     * The LoggedType argument selects whether the repository builds an email or an SMS task for
     * the given item.
     */
    public static Task getNewCreatedEmailOrSms(EntityRepository.LoggedType type, DisplayableItem item) throws CannotUpdateEntityException {
        EntityRepository entityRepository = Initializer.getInstance().getEntityRepository();

        return entityRepository.createEmailOrSms(type, item);
    }

    public static Note getNewCreatedNote(Context context, AbstractEntity lacoEntity){
        EntityRepository entityRepository = Initializer.getInstance().getEntityRepository();
        return entityRepository.createNote(context, lacoEntity);
    }

    /**
     * Delegates to the repository, which builds the comment for the given feed owner and message
     * text.
     */
    public static FeedComment getNewCreatedComment(IHasFeed lacoEntity, String message) {
        EntityRepository entityRepository = Initializer.getInstance().getEntityRepository();
        return entityRepository.createComment(lacoEntity, message);
    }

    /**
     * createEntity uses this to place new opportunities in the first stage of the first allowed
     * pipeline.
     */
    public static Opportunity getNewCreatedOpptyInStage(String stepUUID) throws CannotUpdateEntityException {
        EntityRepository entityRepository = Initializer.getInstance().getEntityRepository();
        return entityRepository.createOpportunityInStage(stepUUID);
    }

    /**
     * Lead counterpart of getNewCreatedOpptyInStage; the stepUUID is passed on to the repository
     * unchanged.
     */
    public static Lead getNewCreatedLeadInStage(String stepUUID) throws CannotUpdateEntityException {
        EntityRepository entityRepository = Initializer.getInstance().getEntityRepository();
        return entityRepository.createLeadInStage(stepUUID);
    }

    /**
     * Overload without form params; it opens the same edit form as the four-argument version.
     */
    public static void openEntityEditFromId(Context context, Class<? extends AbstractEntity> c, String contactId) {
        WindowHelper.openEntityEditFromId(context, c, contactId, null);
    }

    /**
     * Loads the entity by id through getEntity and opens its edit form in non-new mode, so
     * getEditScreenForEntity picks the EDIT variant where a class has one.
     */
    public static void openEntityEditFromId(Context context, Class<? extends AbstractEntity> c, String contactId, EditableFormParams editableFormParams) {
        AbstractEntity entity = getEntity(context, c, contactId);
        openEntityEdit(context, entity, getEditScreenForEntity(entity, false).getId(), false, editableFormParams);
    }

    /**
     * Screen and params come straight from the caller, so no entity lookup or screen mapping takes
     * place here.
     */
    public static void openCustomEntityEdit(Context context, Screen screen, ScreenParams screenParams, int requestId) {
        WindowManager.showEditableForm(Utility.scanForContextActivity(context), screen, requestId, screenParams);
    }

    public static void showYoutubeScreen(Context context, WindowManager.Screen screen, int requestId) {
        Logger.clsLog("opening edit form for support");
        // Params carry only the screen: no entity id and no entity class.
        ScreenParams screenParams = new ScreenParams(screen);
        WindowManager.showYoutubeScreen(Utility.scanForContextActivity(context), screen, screenParams, requestId);
    }

    public static void showReportProblemSuccessScreen(Context context) {
        Logger.clsLog("opening report problem - success");
        // No params and request id 0; the screen type alone decides what is shown.
        WindowManager.showLookupScreenWithCustomRequest(context, LookupScreenType.REPORT_PROBLEM_SUCCESS, null, 0);
    }

    public static void showReportProblemPrivacyPolicy(Context context) {
        Logger.clsLog("opening report problem - privacy policy");
        // Same call pattern as the success screen, with the privacy screen type instead.
        WindowManager.showLookupScreenWithCustomRequest(context, LookupScreenType.REPORT_PROBLEM_PRIVACY, null, 0);
    }


    /**
     * error must not be null, because its toString is built into the log line before anything else
     * happens.
     */
    public static void showReportProblemErrorScreen(Context context, ReportProblemExportState exportState, Exception error) {
        Logger.clsLog("opening report problem - error " + error.toString());
        HashMap<String, Object> map = new HashMap<>(1);
        map.put(reportProblemExportStateParam, exportState);
        map.put(reportProblemExportErrorParam, error);
        // The four null arguments leave the entity fields empty; only the map carries data, and
        // the same screen type is given both in the params and to WindowManager.
        LookupScreenParams params = new LookupScreenParams(LookupScreenType.REPORT_PROBLEM_ERROR, null, null, null, null, map);
        WindowManager.showLookupScreenWithCustomRequest(context, LookupScreenType.REPORT_PROBLEM_ERROR, params, 0);
    }

    /**
     * Only the export state is put in the map; there is no error key, unlike the error screen.
     */
    public static void showReportProblemSendScreen(Context context, ReportProblemExportState state) {
        Logger.clsLog("opening send report problem");
        HashMap<String, Object> map = new HashMap<>(1);
        map.put(reportProblemExportStateParam, state);
        LookupScreenParams params = new LookupScreenParams(LookupScreenType.REPORT_PROBLEM_SEND, null, null, null, null, map);
        WindowManager.showLookupScreenWithCustomRequest(context, LookupScreenType.REPORT_PROBLEM_SEND, params, 0);
    }

    public static void showReportProblemForm(Context context) {
        Logger.clsLog("opening edit form for report problem");
        // Params name the form screen itself, with no entity id or class, and the form opens with
        // request id 0.
        ScreenParams screenParams = new ScreenParams(REPORT_PROBLEM, null, null);
        WindowManager.showEditableForm(Utility.scanForContextActivity(context), REPORT_PROBLEM, 0, screenParams);
    }

    public static void showSupportCreate(Context context, int requestId) {
        Logger.clsLog("opening edit form for support");
        // Same as the report-problem form, except the request id comes from the caller.
        ScreenParams screenParams = new ScreenParams(SUPPORT_CREATE, null, null);
        WindowManager.showEditableForm(Utility.scanForContextActivity(context), SUPPORT_CREATE, requestId, screenParams);
    }

    /**
     * Overload that passes no EditableFormParams, so the params keep their plain ScreenParams
     * form.
     */
    public static void openEntityEdit(Context context, AbstractEntity entity, int requestId, boolean isNew) {
        openEntityEdit(context, entity, requestId, isNew, null);
    }

    /**
     * The params describe the entity's detail screen, uuid and runtime class, while the edit
     * screen to show is chosen separately from isNew. The log line adds the uuid only for existing
     * entities, and "new " only for created ones.
     */
    public static void openEntityEdit(Context context, AbstractEntity entity, int requestId, boolean isNew, EditableFormParams editableFormParams) {
        Logger.clsLog("opening edit form: " + (isNew ? "new " : "") + entity.getEntityName() + " " + (!isNew ? entity.getId().uuid : ""));
        ScreenParams screenParams = getDetailScreenParams(entity);
        if (editableFormParams != null) {
            // Extra form params need a LookupScreenParams, so the detail params are rebuilt with
            // LookupScreenParams.fromScreenParams before the key "editableFormParams" is added.
            screenParams = LookupScreenParams.fromScreenParams(screenParams);
            screenParams.addKeyValue("editableFormParams", editableFormParams);
        }

        WindowManager.showEditableForm(Utility.scanForContextActivity(context), getEditScreenForEntity(entity, isNew), requestId, screenParams);
    }

    /**
     * The request id is the detail screen's id, and the list of displayable items is passed on to
     * openEntityDetail.
     */
    public static void openEntityDetailFromID(Context context, Class<? extends AbstractEntity> c, String id, List<DisplayableItem> displayableItems) {
        AbstractEntity entity = getEntity(context, c, id);
        openEntityDetail(context, entity, displayableItems, getDetailScreenForEntity(entity).getId());
    }

    /**
     * Builds the same params as a normal detail opening but calls showDetailScreenClearTop. No
     * displayable items are attached, and the request id is the screen's id.
     */
    public static void openEntityDetailFromIDClearTop(Context context, Class<? extends AbstractEntity> c, String id) {
        AbstractEntity entity = getEntity(context, c, id);
        WindowManager.DetailScreen screen = getDetailScreenForEntity(entity);
        ScreenParams screenParams = getDetailScreenParams(entity);
        Logger.clsLog("opening detail: " + screenParams.getEntityClass().getSimpleName() + " " + screenParams.getEntityID());
        WindowManager.showDetailScreenClearTop(Utility.scanForContextActivity(context), screen, screen.getId(), screenParams);
    }

    /**
     * Default request id is the id of the clicked entity's detail screen.
     */
    public static void openEntityDetail(Context context, DisplayableItem clickedEntity, List<? extends DisplayableItem> displayableItems) {
        openEntityDetail(context, clickedEntity, displayableItems, getDetailScreenForEntity(clickedEntity).getId());
    }

    /**
     * A null entity, or a class with no detail screen, is logged and ignored. Otherwise
     * linkedContext is attached under the key "CONTEXT" before the screen opens with its own id as
     * request id.
     */
    public static void openEntityDetailWithContext(Context context, DisplayableItem entity, Serializable linkedContext){
        if (entity == null) {
            Logger.logDebug(context, "WindowHelper.openEntityDetail: item to open is null");
            return;
        }
        WindowManager.DetailScreen screen = getDetailScreenForEntity(entity);
        if (screen == null) {
            Logger.logDebug(context, "WindowHelper.openEntityDetail: class to open not implemented:" + entity.getClass());
            return;
        }
        ScreenParams screenParams = getDetailScreenParams(entity);
        screenParams.addKeyValue("CONTEXT", linkedContext);
        openEntityDetail(context, screen, screen.getId(), screenParams);
    }

    /**
     * The null and unmapped cases return after logging, so callers get no exception for these
     * items. A null or empty list attaches no DisplayableItems; otherwise the clicked entity and
     * the list travel together in the params.
     */
    public static void openEntityDetail(Context context, DisplayableItem clickedEntity, List<? extends DisplayableItem> displayableItems, int requestId) {

        if (clickedEntity == null) {
            Logger.logDebug(context, "WindowHelper.openEntityDetail: item to open is null, requestID: " + requestId);
            return;
        }

        WindowManager.DetailScreen screen = getDetailScreenForEntity(clickedEntity);

        if (screen == null) {
            Logger.logDebug(context, "WindowHelper.openEntityDetail: class to open not implemented:" + clickedEntity.getClass());
            return;
        }

        ScreenParams screenParams = getDetailScreenParams(clickedEntity);
        if (displayableItems != null && !displayableItems.isEmpty()) {
            screenParams.setDisplayableItems(new DisplayableItems(clickedEntity, displayableItems));
        }
        openEntityDetail(context, screen, requestId, screenParams);
    }

    /**
     * Final step of every detail opening here except the clear-top variant. It logs class and id
     * and then shows the screen.
     */
    public static void openEntityDetail(Context context, WindowManager.DetailScreen screen, int requestId, ScreenParams screenParam) {
        Logger.clsLog("opening detail: " + screenParam.getEntityClass().getSimpleName() + " " + screenParam.getEntityID());
        WindowManager.showDetailScreen(Utility.scanForContextActivity(context), screen, requestId, screenParam);
    }

    /**
     * The entity class stored is the runtime class, not the resolved one: a LeadOpportunityBase
     * whose isLead is true gets the DETAIL_LEAD screen but keeps LeadOpportunityBase as its class.
     */
    public static ScreenParams getDetailScreenParams(DisplayableItem entity) {
        return new ScreenParams(getDetailScreenForEntity(entity), entity.getId().uuid, entity.getClass());
    }

    /**
     * Returns DetailScreen for the entity
     */
    public static WindowManager.DetailScreen getDetailScreenForEntity(DisplayableItem entity) {
        // Null entity gives null, which openEntityDetail and openEntityDetailWithContext treat as
        // nothing to open.
        if (entity == null) {
            return null;
        }
        Class<? extends DisplayableItem> entityClass = entity.getClass();

        // Classes are compared exactly, so only instances whose class is the base class itself are
        // resolved here. For example, an AddressbookBase with isContact true is looked up as
        // Contact and gets DETAIL_CONTACT.
        if (entityClass == LeadOpportunityBase.class) {
            entityClass = ((LeadOpportunityBase) entity).isLead() ? Lead.class : Opportunity.class;
        } else if (entityClass == AddressbookBase.class) {

            entityClass = ((AddressbookBase) entity).isContact() ? Contact.class : Account.class;
        }
        return getDetailScreenForEntity(entityClass);
    }

    /**
     * Maps a simple class name to its entity class, e.g. "Opportunity" gives Opportunity.class.
     * Unknown names give null. entityName must not be null, because equals is called on it.
     */
    public static Class<? extends AbstractEntity> getClassForEntity(String entityName) {
        if (entityName.equals(Lead.class.getSimpleName())) {
            return Lead.class;
        } else if (entityName.equals(Opportunity.class.getSimpleName())) {
            return Opportunity.class;
        } else if (entityName.equals(Account.class.getSimpleName())) {
            return Account.class;
        } else if (entityName.equals(Contact.class.getSimpleName())) {
            return Contact.class;
        } else if (entityName.equals(Project.class.getSimpleName())) {
            return Project.class;
        } else if (entityName.equals(Task.class.getSimpleName())) {
            return Task.class;
        } else if (entityName.equals(Appointment.class.getSimpleName())) {
            return Appointment.class;
        } else if (entityName.equals(Memo.class.getSimpleName())) {
            return Memo.class;
        } else if (entityName.equals(Note.class.getSimpleName())) {
            return Note.class;
        } else if (entityName.equals(Product.class.getSimpleName())) {
            return Product.class;
        } else if (entityName.equals(ProductType.class.getSimpleName())) {
            return ProductType.class;
        } else if (entityName.equals(OpptyProductRelation.class.getSimpleName())) {
            return OpptyProductRelation.class;
        } else if (entityName.equals(Step.class.getSimpleName())) {
            return Step.class;
        } else {
            return null;
        }
    }

    /**
     * Appointment and Activity both map to PREVIEW_CALENDAR. The mapping is therefore not
     * reversible for Appointment: getClassForPreviewScreen gives Activity.class for that screen.
     */
    public static PreviewScreenType getPreviewScreenForClass(Class<? extends AbstractEntity> gkClass) {
        if (gkClass == Lead.class) {
            return PREVIEW_LEAD;
        } else if (gkClass == Opportunity.class) {
            return PREVIEW_OPPTY;
        } else if (gkClass == Account.class) {
            return PREVIEW_ACCOUNT;
        } else if (gkClass == Contact.class) {
            return PREVIEW_CONTACT;
        } else if (gkClass == Task.class) {
            return PREVIEW_TASK;
        } else if (gkClass == Appointment.class || gkClass == Activity.class) {
            return PREVIEW_CALENDAR;
        } else if (gkClass == Memo.class) {
            return PREVIEW_FEED;
        } else {
            return null;
        }
    }

    /**
     * Reverse of getPreviewScreenForClass, covering seven screens; any other screen, including
     * PREVIEW_HOMESCREEN, gives null.
     */
    public static Class<? extends AbstractEntity> getClassForPreviewScreen(PreviewScreenType screen) {
        if (screen == PREVIEW_LEAD) {
            return Lead.class;
        } else if (screen == PREVIEW_OPPTY) {
            return Opportunity.class;
        } else if (screen == PREVIEW_ACCOUNT) {
            return Account.class;
        } else if (screen == PREVIEW_CONTACT) {
            return Contact.class;
        } else if (screen == PREVIEW_TASK) {
            return Task.class;
        } else if (screen == PREVIEW_CALENDAR) {
            return Activity.class;
        } else if (screen == PREVIEW_FEED) {
            return Memo.class;
        } else {
            return null;
        }
    }

    /**
     * Exact class match against detail screens; the result mixes DynamicScreenType and ScreenType
     * values. Classes without a branch, such as Project, Quote or the base classes, give null.
     */
    public static WindowManager.DetailScreen getDetailScreenForEntity(Class<? extends DisplayableItem> c) {
        if (c == Lead.class) {
            return DynamicScreenType.DETAIL_LEAD;
        } else if (c == Opportunity.class) {
            return DynamicScreenType.DETAIL_OPPTY;
        } else if (c == Account.class) {
            return DynamicScreenType.DETAIL_ACCOUNT;
        } else if (c == Contact.class) {
            return DynamicScreenType.DETAIL_CONTACT;
        } else if (c == Task.class) {
            return DynamicScreenType.DETAIL_TASK;
        } else if (c == Appointment.class) {
            return DynamicScreenType.DETAIL_APPOINTMENT;
        } else if (c == Memo.class) {
            return DETAIL_MESSAGE;
        } else if (c == Note.class) {
            return ScreenType.DETAIL_NOTE;
        } else if (c == RemoteEmail.class) {
            return ScreenType.DETAIL_EMAIL;
        } else if (c == Profile.class) {
            return ScreenType.DETAIL_PROFILE;
        } else if ( c == Client.class){
            return ScreenType.TODO_DETAIL_CLIENT;
        } else {
            return null;
        }
    }

    /**
     * Returns edit or create form ScreenType for the entity
     */
    public static ScreenType getEditScreenForEntity(AbstractEntity entity, boolean isNew) {
        // Uses the runtime class. Calling with a null entity throws before the lookup.
        Class<? extends AbstractEntity> c = entity.getClass();
        return getEditScreenForEntity(c, isNew);
    }

    /**
     * Memo and Note always get their create form, OpptyProductRelation always gets EDIT_PLI and
     * Client gets the settings form, whatever isNew says. LeadOpportunityBase is grouped with
     * Opportunity, not Lead. Any other class throws a RuntimeException, so callers must pass only
     * mapped classes.
     */
    public static ScreenType getEditScreenForEntity(Class<? extends AbstractEntity> c, boolean isNew) {
        if (c == Lead.class) {
            return isNew ? ScreenType.CREATE_FORM : ScreenType.EDIT_FORM;
        } else if (c == Account.class || c == Contact.class || c == AddressbookBase.class) {
            return isNew ? ScreenType.ADDRESSBOOK_CREATE_FORM : ScreenType.ADDRESSBOOK_EDIT_FORM;
        } else if (c == Opportunity.class || c == LeadOpportunityBase.class) {
            return isNew ? ScreenType.OPPTY_CREATE_FORM : ScreenType.OPPTY_EDIT_FORM;
        } else if (c == Task.class) {
            return isNew ? ScreenType.TASK_CREATE_FORM : ScreenType.TASK_EDIT_FORM;
        } else if (c == Appointment.class) {
            return isNew ? ScreenType.APPOINTMENT_CREATE_FORM : APPOINTMENT_EDIT_FORM;
         } else if (c == Memo.class) {
           return ScreenType.MESSAGE_CREATE_FORM;
        } else if (c == Note.class) {
            return ScreenType.NOTE_CREATE_FORM;
        } else if (c == OpptyProductRelation.class) {
           return EDIT_PLI;
        } else if ( c == Client.class){
            return ScreenType.USER_SETTINGS_EDIT_FORM;
        } else {
            throw new RuntimeException("Edit screen for " + c + " not implemented");
        }
    }

    /**
     * Gets Detail model for detailed entity
     */
    public static Class<? extends EntityModelBase> getDetailModelForEntity(Class<? extends AbstractEntity> c) {
        if (c == Lead.class) {
            return DetailModelBase.class;
        } else if (c == Account.class || c == Contact.class || c == AddressbookBase.class) {
            return DetailModelBase.class;
        } else if (c == Opportunity.class || c == LeadOpportunityBase.class) {
            return OpptyDetailModel.class;
        } else if (c == Task.class) {
            return TaskDetailModel.class;
        } else if (c == Appointment.class) {
            return AppointmentDetailModel.class;
        } else if (c == Memo.class) {
            return MessageDetailModel.class;
        } else if (c == Note.class) {
            return NoteDetailModel.class;
        } else if (c == Client.class){
            return ApplicationSettingsModel.class;

        } else {
            return null;
        }
    }

    /**
     * Uses equals, which for Class objects is identity; a null item throws. OpptyProductRelation
     * falls back to the generic DetailModelBase, and unlisted classes give null.
     */
    public static Class<? extends DetailModelBase> getTabDetailModelByEntityClass(Class<? extends DisplayableItem> item) {
        if (item.equals(Account.class)) {
            return AccountDetailModel.class;
        } else if (item.equals(Contact.class)) {
            return ContactDetailModel.class;
        } else if (item.equals(Lead.class)) {
            return LeadDetailModel.class;
        } else if (item.equals(Opportunity.class) || item.equals(LeadOpportunityBase.class)) {
            return OpptyDetailModel.class;
        } else if (item.equals(Appointment.class)) {
            return AppointmentDetailModel.class;
        } else if (item.equals(Task.class)) {
            return TaskDetailModel.class;
        } else if (item.equals(Memo.class)) {
            return MessageDetailModel.class;
        } else if (item.equals(RemoteEmail.class)) {
            return EmailDetailModel.class;
        } else if (item.equals(Note.class)) {
            return NoteDetailModel.class;
        } else if (item.equals(Profile.class)) {
            return ProfileDetailModel.class;
        } else if (item.equals(OpptyProductRelation.class)) {
            return DetailModelBase.class;
        }
        return null;
    }

    /**
     * Only six entity classes have a type class; null input or any other class gives null.
     */
    public static Class<? extends BaseEntityType> getEntityType(Class<? extends AbstractEntity> entityClass) {
        if (entityClass == null) return null;
        if (entityClass.equals(Task.class)) {
            return TaskType.class;
        } else if (entityClass.equals(Appointment.class)) {
            return AppointmentType.class;
        } else if (entityClass.equals(Account.class)) {
            return AccountType.class;
        } else if (entityClass.equals(Contact.class)) {
            return ContactType.class;
        } else if (entityClass.equals(Lead.class)) {
            return LeadType.class;
        } else if (entityClass.equals(Opportunity.class)) {
            return OpportunityType.class;
        } else {
            return null;
        }
    }

    /**
     * Resolves by the entity's runtime class, so the base classes LeadOpportunityBase and
     * AddressbookBase give null.
     */
    public static Class<? extends BaseEntityType> getEntityType(AbstractEntity entity) {
        if (entity == null) return null;
        return getEntityType(entity.getClass());
    }

    /**
     * The repository result is cast to T without a check.
     */
    private static <T extends AbstractEntity> T getEntity(Context context, Class<T> c, String contactId) {
        return (T) Initializer.getInstance().getEntityRepository().findById(context, contactId, c);
    }

    /**
     * Defaults loadRelations to true.
     */
    public static <T extends AbstractEntity> T createEntity(Class<T> c) throws CannotUpdateEntityException {
        return createEntity(c, true);
    }


    /**
     * For Opportunity, loadRelations is not used: the first FLS-allowed pipeline (component1 of
     * the returned pair) is taken and the opportunity is created in that pipeline's first stage.
     * With no allowed pipelines, null is returned and no entity is created. Every other class goes
     * to the repository with loadRelations.
     */
    public static <T extends AbstractEntity> T createEntity(Class<T> c, boolean loadRelations) throws CannotUpdateEntityException {
        Initializer initializer = Initializer.getInstance();
        if (c.equals(Opportunity.class)) {
            List<Pipeline> allowedPipelines = EntityUtilsKt.INSTANCE.getFLSAllowedPipelines().component1();

            if (allowedPipelines != null && allowedPipelines.size() != 0) {
                return (T) getNewCreatedOpptyInStage(allowedPipelines.get(0).getFirstStage().getId().uuid);
            } else {
                return null;
            }
        } else {
            return initializer.getEntityRepository().createEntity(c, loadRelations);
        }
    }

    /**
     * Package-private wrapper; the repository builds the follow-up from the previous activity and
     * the requested form type.
     */
    static Activity createFollowUpActivity(Activity previous, ActivityFormType secondForm) throws CannotUpdateEntityException {
        return Initializer.getInstance().getEntityRepository().createFollowUpActivity(previous, secondForm);
    }

    /**
     * Copies address parts into the model and returns the same instance. Each field is set only
     * when the new value is non-empty, so missing parts keep the model's current values. For
     * example, thoroughfare "Main St" and number "12" give "Main St 12".
     */
    public static AddressbookBase fillAddressBookWithAddress(AddressbookBase model, Address address) {
        String entranceDescription = address.getThoroughfare();
        String entranceBuildingNumber = address.getSubThoroughfare();

        entranceDescription = (TextUtils.isEmpty(entranceDescription)) ? "" : entranceDescription;
        // The number gets a leading space so it is separated from the street. With no street,
        // thoroughfare null and number "12" yield " 12", which is stored as is.
        entranceBuildingNumber = entranceBuildingNumber != null && !(TextUtils.isEmpty(entranceBuildingNumber)) ? " " + entranceBuildingNumber : "";

        String adr = entranceDescription + entranceBuildingNumber;

        // fall back to broader areas when the locality is missing
        String city = address.getLocality();
        // Tried in order: locality, then sub-admin area, then sub-locality.
        if (TextUtils.isEmpty(city)) {
            city = address.getSubAdminArea();
        }
        if (TextUtils.isEmpty(city)) {
            city = address.getSubLocality();
        }
        String nation = address.getCountryName();
        String zip = address.getPostalCode();
        String regionTemp = address.getAdminArea();


        // The trim check only decides whether to store the address: whitespace-only text is
        // skipped, but a stored value keeps any leading space.
        if (!TextUtils.isEmpty(adr.trim())) {
            model.setAddress(adr);
        }
        if (!TextUtils.isEmpty(city)) {
            model.setCity(city);
        }
        if (!TextUtils.isEmpty(nation)) {
            model.setCountry(nation);
        }
        if (!TextUtils.isEmpty(zip)) {
            model.setZipCode(zip);
        }
        if (!TextUtils.isEmpty(regionTemp)) {
            model.setStateProvince(regionTemp);
        }

        return model;
    }

    //Laco entities list (leads, opportunities, accounts, contacts)
    private static List<Class<? extends DisplayableItem>> getLacoEntities() {
        // A new list is built on each call. getLacotaEntities appends to it, which a shared list
        // would not allow without growing on every call.
        List<Class<? extends DisplayableItem>> entities = new ArrayList<>();
        entities.add(Lead.class);
        entities.add(Opportunity.class);
        entities.add(Account.class);
        entities.add(Contact.class);

        return entities;
    }

    /**
     * The four laco classes plus Task and Appointment, six in all.
     */
    private static List<Class<? extends DisplayableItem>> getLacotaEntities() {
        List<Class<? extends DisplayableItem>> entities = getLacoEntities();
        entities.add(Task.class);
        entities.add(Appointment.class);

        return entities;
    }

    /**
     * Exact class membership, so LeadOpportunityBase, AddressbookBase and any subclasses give
     * false.
     */
    public static boolean isLaco(Class<? extends DisplayableItem> clazz) {
        return getLacoEntities().contains(clazz);
    }

    public static boolean isLacota(Class<? extends DisplayableItem> clazz) {
        return getLacotaEntities().contains(clazz);
    }

    /**
     * Returns the singular form ("_one" resources). Quote, CustomEntity and Project are covered
     * here though the screen lookups above have no entries for them; any other class gives null.
     */
    public static String getEntityNameByClass(Class<? extends DisplayableItem> clazz) {
        if (clazz == Lead.class) {
            return strById(R.string.lng_entity_plural_Lead_one);
        } else if (clazz == Opportunity.class) {
            return strById(R.string.lng_entity_plural_Opportunity_one);
        } else if (clazz == Account.class) {
            return strById(R.string.lng_entity_plural_Account_one);
        } else if (clazz == Contact.class) {
            return strById(R.string.lng_entity_plural_Contact_one);
        } else if (clazz == Task.class) {
            return strById(R.string.lng_entity_plural_Task_one);
        } else if (clazz == Appointment.class) {
            return strById(R.string.lng_entity_plural_Appointment_one);
        } else if (clazz == Memo.class) {
            return strById(R.string.lng_entity_plural_Message_one);
        } else if (clazz == Note.class) {
            return strById(R.string.lng_entity_plural_Note_one);
        } else if (clazz == Quote.class) {
            return strById(R.string.lng_entity_plural_Quote_one);
        } else if (clazz == CustomEntity.class) {
            return strById(R.string.lng_entity_plural_Custom_Entity_one);
        } else if (clazz == Project.class) {
            return strById(R.string.lng_entity_plural_Project_one);
        }
        return null;
    }

    /**
     * Fixed suffix per preview screen, with "navigator" for the home screen; any other screen
     * gives "items".
     */
    public static String getEntitySuffixByScreen(Screen screen) {
        if (screen == PREVIEW_HOMESCREEN) return "navigator";
        else if (screen == PREVIEW_LEAD) return "leads";
        else if (screen == PREVIEW_OPPTY) return "opportunities";
        else if (screen == PREVIEW_ACCOUNT) return "accounts";
        else if (screen == PREVIEW_CONTACT) return "contacts";
        else if (screen == PREVIEW_TASK) return "tasks";
        else if (screen == PREVIEW_CALENDAR) return "activities";
        else if (screen == PREVIEW_FEED) return "feeds";

        return "items";
    }

    /**
     * Builds the plural resource name from the class's simple name, e.g. PREVIEW_OPPTY gives
     * "Opportunity_other" and PREVIEW_CALENDAR gives "Activity_other". A screen with no class
     * falls back to "Item_other".
     */
    public static String getEntityPluralByScreenId(Screen screen){
        Class clazz = getClassByScreenId(screen);
        String className = (clazz == null) ? "Item" : clazz.getSimpleName();
        return strByName("lng_entity_plural_", className + "_other");
    }

    /**
     * Same seven pairs as getClassForPreviewScreen, but accepts any Screen; non-preview screens
     * give null.
     */
    public static Class<? extends AbstractEntity> getClassByScreenId(Screen screen){
        if (screen == PREVIEW_LEAD) return Lead.class;
        if (screen == PREVIEW_OPPTY) return Opportunity.class;
        if (screen == PREVIEW_ACCOUNT) return Account.class;
        if (screen == PREVIEW_CONTACT) return Contact.class;
        if (screen == PREVIEW_TASK) return Task.class;
        if (screen == PREVIEW_CALENDAR) return Activity.class;
        if (screen == PREVIEW_FEED) return Memo.class;
        return null;
    }

    /**
     * Returns the ORM repository from the global model's entity manager, not the app's
     * EntityRepository used elsewhere in this class.
     */
    public static <T extends AbstractEntity> Repository<T> getRepository(Class<T> type){
        return Initializer.getInstance().getGlobalModel().getServiceContainer()
                .getEntityManager().getRepository(type);
    }

    public static AbstractEntity[] findEntitiesByName(Class<? extends AbstractEntity> type, String partNamePattern){
        // Matching is left to the repository's findByName; the result list is turned into an array
        // of its own size.
        List<? extends AbstractEntity> list = getRepository(type).findByName(partNamePattern);
        return list.toArray(new AbstractEntity[0]);
    }

    /**
     * Opens the create form for the new contact but returns the uuid of the contact-account
     * relation, not of the contact.
     */
    public static String createOpenNewContactToAccount(Context context, Account account) throws CannotUpdateEntityException {
        ContactAccountRelation rel = WindowHelper.getNewContactToAccount(context, account);
        WindowHelper.openEntityEdit(context, rel.getContact(), getEditScreenForEntity(rel.getContact(), true).getId(), true);
        return rel.getId().uuid;
    }

    public static ContactAccountRelation getNewContactToAccount(Context context, Account account) throws CannotUpdateEntityException {
        // The contact is created from the account first; the relation save model then links the
        // two.
        Contact contactEntity = getNewCreatedContactFromAccount(account);
        return new ContactInAccountRelationSaveModel(context).createNewContactInAccountRelation(contactEntity, account);
    }

    /**
     * Creates the activity and links it to lacoEntity. For a lead or opportunity it also links the
     * primary contact's and primary account's entities when present; for a contact it links its
     * primary account. Then it opens the create form and returns the activity's uuid.
     */
    public static <T extends Activity> String createOpenNewActivityToLaco(Context context, Class<T> clazz, FeedLinkedEntity lacoEntity) throws CannotUpdateEntityException {


        T res = createEntity(clazz);

        EntityRepository entityRepository = Initializer.getInstance().getEntityRepository();
        entityRepository.createFeedEntityRelation(res, lacoEntity);
        if (lacoEntity instanceof LeadOpportunityBase) {
            if (((LeadOpportunityBase) lacoEntity).getPrimaryContact() != null) {
                // Here the relation object is unwrapped with getContact or getAccount, whereas the
                // Contact branch passes getPrimaryAccount directly.
                entityRepository.createFeedEntityRelation(res, ((LeadOpportunityBase) lacoEntity).getPrimaryContact().getContact());
            }
            if (((LeadOpportunityBase) lacoEntity).getPrimaryAccount() != null) {
                entityRepository.createFeedEntityRelation(res, ((LeadOpportunityBase) lacoEntity).getPrimaryAccount().getAccount());
            }
        } else if (lacoEntity instanceof Contact) {
            if (((Contact) lacoEntity).getPrimaryAccount() != null) {
                entityRepository.createFeedEntityRelation(res, ((Contact) lacoEntity).getPrimaryAccount());
            }
        }
        WindowHelper.openEntityEdit(context, res, getEditScreenForEntity(res, true).getId(), true);


        return res.getId().uuid;

    }

    public static void createOpenNewMemoToLaco(Context context, AbstractEntity lacoEntity) {
        // Only the four laco classes, matched by exact runtime class, get a memo; for any other
        // entity the method returns without creating anything.
        if (!WindowHelper.isLaco(lacoEntity.getClass())) return;
        Memo memo = getNewCreatedMemo(context, lacoEntity);
        WindowHelper.openEntityEdit(context, memo, getEditScreenForEntity(memo, true).getId(), true);
    }

    /**
     * Delegates to the repository, which builds a new profile for the given screen.
     */
    public static Profile createProfileForScreen(Screen screen) {
        EntityRepository entityRepository = Initializer.getInstance().getEntityRepository();
        return entityRepository.createProfileForScreen(screen);
    }

    /**
     * The repository builds the copy from the profile item.
     */
    public static Profile cloneProfile(ProfileItem item){
        EntityRepository rep = Initializer.getInstance().getEntityRepository();
        return rep.cloneProfile(item);
    }

    /**
     * Opens the create variant; isCopy is passed on so the screen can tell a copy from a brand-new
     * profile.
     */
    public static void openProfileCreate(Context context, Profile profile, boolean isCopy, Screen backScreen) {
        openProfileNameAndSharingScreen(context, profile, backScreen, true, isCopy);
    }

    /**
     * Edit variant: neither create nor copy.
     */
    public static void openProfileNameAndSharingEdit(Context context, Profile profile, Screen backScreen) {
        openProfileNameAndSharingScreen(context, profile, backScreen, false, false);
    }

    /**
     * The params point back to backScreen with the profile's uuid and Profile class, and carry
     * isCopy under the fragment's key. The screen is the create or name-sharing form by isCreate,
     * but the request id is the name-sharing form's id in both cases.
     */
    private static void openProfileNameAndSharingScreen(Context context, Profile profile, Screen backScreen, boolean isCreate, boolean isCopy) {
        LookupScreenParams screenParams = new LookupScreenParams(backScreen, profile.getId().uuid, null, Profile.class);
        screenParams.getKeyValueMap().put(ProfileNameAndSharingFragment.IS_COPY_ACTION_ATTR, isCopy);
        WindowManager.showCustomScreen(
                Utility.scanForContextActivity(context),
                isCreate ? ScreenType.PROFILE_CREATE_FORM : ScreenType.PROFILE_NAME_SHARING_FORM,
                screenParams,
                ScreenType.PROFILE_NAME_SHARING_FORM.getId()
        );
    }
}
