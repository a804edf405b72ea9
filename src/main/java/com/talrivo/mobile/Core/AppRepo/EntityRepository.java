/*
 * Looks up, creates, persists and links CRM entities on top of the app's shared service container
 * and entity manager. Both are read from the Initializer's global model on every call, so that
 * model must be set up before any method here is used. Most create methods build the object
 * through a factory and then persist it with the entity manager, while flushEntity and
 * cancelEntity later commit or roll back pending changes across the whole manager. The nested
 * LoggedType enum turns an activity request code into email or SMS logging, giving both the dialog
 * strings and the Task that createEmailOrSms persists and links.
 */
package com.talrivo.mobile.Core.AppRepo;

import android.content.Context;

import com.talrivo.libpipeliner.CannotDeleteEntityException;
import com.talrivo.libpipeliner.CannotUpdateEntityException;
import com.talrivo.libpipeliner.constants.ActivityFormType;
import com.talrivo.libpipeliner.constants.ScreenTypeEnum;
import com.talrivo.libpipeliner.constants.ShareModeEnum;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.ContactAccountRelation;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.FeedLinkedEntity;
import com.talrivo.libpipeliner.entity.FormEditableEntity;
import com.talrivo.libpipeliner.entity.FormEditableEntityRelation;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.LeadOpptyAccountRelation;
import com.talrivo.libpipeliner.entity.LeadOpptyContactRelation;
import com.talrivo.libpipeliner.entity.LeadOpptyContactSalesRoleRelation;
import com.talrivo.libpipeliner.entity.Memo;
import com.talrivo.libpipeliner.entity.Note;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.entity.SalesRole;
import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.entity.bases.AddressbookBase;
import com.talrivo.libpipeliner.entity.bases.FeedComment;
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.libpipeliner.entity.features.IHasFeed;
import com.talrivo.libpipeliner.entity.features.IHasSharing;
import com.talrivo.libpipeliner.entity.remote.RemoteEmail;
import com.talrivo.libpipeliner.forms.editing.EntityDetailEditing;
import com.talrivo.libpipeliner.forms.editing.session.DetailEditingSession;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.orm.EntityManager;
import com.talrivo.libpipeliner.orm.Repository;
import com.talrivo.libpipeliner.services.domain.NewEntityFactory;
import com.talrivo.libpipeliner.services.setup.ServiceContainer;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.Items.EntityRelationItem;
import com.talrivo.mobile.Adapters.Items.ProfileItem;
import com.talrivo.mobile.Core.GlobalModel;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.SpaceManager;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;

import java.util.Date;

/**
 * Has no fields of its own, so any instance behaves the same; all state lives in the global
 * model's service container and entity manager.
 */
public class EntityRepository {

    /**
     * A null id or class is logged as an exception with the given context, but the call still goes
     * on to the overload, which then returns null instead of throwing.
     */
    public <T extends DisplayableItem> T findById(Context context, String entityId, Class<T> entityClass){
        if(entityId == null || entityClass == null){
            Logger.log(context, new Exception("EntityRepository.findById entityId or class is null. EntityId: " + entityId + ", entityClass: " + entityClass));
        }

        return findById(entityId, entityClass);
    }

    /**
     * Picks one of three routes: RemoteEmail is loaded from the feed repository, ORM entity
     * classes go through their class repository, and any other class is only logged. The result is
     * null for null arguments, a failed remote load, a class with no repository, or an unknown
     * class.
     */
    public <T extends DisplayableItem> T findById(String entityId, Class<T> entityClass){
        if (entityId == null || entityClass == null){
            return null;
        }

        if(entityClass == RemoteEmail.class){
            try {
                // The id must be parseable as a Uuid; a RemoteLoadException is logged without a
                // context and the method falls through to return null.
                RemoteEmail remoteEmail = getSc().getFeedRepository().loadRemoteEmail(new Uuid(entityId));
                return (T) remoteEmail;
            } catch (RemoteLoadException e) {
                Logger.log(null, e);
            }
        }else if (AbstractEntity.class.isAssignableFrom(entityClass)) {
            // The unchecked cast rests on the isAssignableFrom check just above.
            Repository repository = getEm().getRepository((Class<? extends AbstractEntity>) entityClass);
            if (repository != null){
                return (T) repository.findById(entityId);
            }
        }else{
            Logger.log(null, new Exception("Cannot get an entity - unknown entity class: " + entityClass));
        }
        return null;
    }

    /**
     * Only relationEntity is removed from the entity manager; the owning entity is not touched,
     * and true is returned whenever remove does not throw.
     */
    public boolean removeRelationFromEntity(AbstractEntity entity, AbstractEntity relationEntity) throws CannotDeleteEntityException {

        getEm().remove(relationEntity);
        return true;
    }

    /**
     * Flushes every pending change in the entity manager, not only those of the passed item.
     */
    public boolean flushEntity(DisplayableItem entity) {

        getEm().flush();
        return true;
    }

    /**
     * Calls refreshDirty on the whole manager rather than on the passed item, then reports true.
     */
    public boolean cancelEntity(DisplayableItem entity) {

        getEm().refreshDirty();
        return true;
    }

    public FormEditableEntityRelation createFeedEntityRelation(IHasFeed linked, FeedLinkedEntity ref) {
        return getSc().getLinkEntityFactory().createFeedEntityRelation(linked, ref);
    }

    public LeadOpptyContactSalesRoleRelation createSalesRoleRelation(LeadOpptyContactRelation leadOpptyContactRelation,
                                                                     SalesRole salesRole){
        return getSc().getLinkEntityFactory().createSalesRoleRelation(leadOpptyContactRelation, salesRole);
    }

    /**
     * Branches use type.isAssignableFrom, so a broad supertype passed as type takes the first
     * branch it matches, and a type matching none returns null. The casts on entity and on the
     * item's entity throw ClassCastException if the kinds do not fit the chosen relation.
     */
    public <T extends FormEditableEntityRelation> T createRelation(Class<T> type, AbstractEntity entity, EntityRelationItem itemWithUnknownEntity, boolean persist) {
        T result = null;

        if(type.isAssignableFrom(LeadOpptyContactRelation.class)){

            result = (T)getSc().getLinkEntityFactory().
                    createLeadOpportunityContactRelation((LeadOpportunityBase) entity, (Contact) itemWithUnknownEntity.getEntity(), persist);
        }else if(type.isAssignableFrom(LeadOpptyAccountRelation.class)){
            result = (T)getSc().getLinkEntityFactory().
                    createLeadOpportunityAccountRelation((LeadOpportunityBase) entity, (Account) itemWithUnknownEntity.getEntity(),persist);
        }else if(type.isAssignableFrom(ContactAccountRelation.class)){
            // Either side may be the known entity: if entity is an Account, the Contact comes from
            // the item, and the other way round.
            Account account = entity instanceof Account? (Account) entity: (Account) itemWithUnknownEntity.getEntity() ;
            Contact contact = entity instanceof Contact? (Contact)entity: (Contact)itemWithUnknownEntity.getEntity() ;
            result = (T)getSc().getLinkEntityFactory().
                    createContactAccountRelation(contact, account, persist);
        }

        return result;
    }

    public <T extends AbstractEntity> T createEntity(Class<T> type) throws CannotUpdateEntityException {
        return createEntity(type, true);
    }

    /**
     * Has three creation paths: types for which WindowHelper.isLacota is true use the new-entity
     * factory, Memo uses createMessage with no linked entity, and anything else comes from the
     * entity manager. An Activity made by the factory gets a detail editing session requested for
     * it, and its returned session is not kept here. The result is persisted only when write is
     * true.
     */
    public <T extends AbstractEntity> T createEntity(Class<T> type, boolean write) throws CannotUpdateEntityException {
        AbstractEntity result;

        if(WindowHelper.isLacota(type)){
            result = getSc().getNewEntityFactory().createEntity(type);
            if(result instanceof Activity){
                getEditSession((FormEditableEntity) result);
            }
        }
        else if(type.equals(Memo.class)){
            result = getSc().getNewEntityFactory().createMessage(null);
        }else {
            result = getEm().createEntity(type);
        }

        if(write)getEm().persist(result);
        return (T) result;
    }

    public EntityDetailEditing getDetailEditing() {
        return getSc().getEntityDetailEditing();
    }

    /**
     * Sessions come from the shared EntityDetailEditing service, keyed by the entity.
     */
    public DetailEditingSession getEditSession(FormEditableEntity entity){
        return getDetailEditing().getSession(entity);
    }

    public Opportunity createOpportunityInStage(String stepId) throws CannotUpdateEntityException {
        return createOpportunityInStage(stepId, true);
    }

    /**
     * The step is looked up by stepId and passed to the factory as is, so an unknown id hands the
     * factory whatever findById returns. The new opportunity is persisted only when write is true.
     */
    public Opportunity createOpportunityInStage(String stepId, boolean write) throws CannotUpdateEntityException {
        Step mayBeStep = getEm().getRepository(Step.class).findById(stepId);
        Opportunity opportunity = getSc().getNewEntityFactory().createOpportunity(mayBeStep);
        if(write)
            getEm().persist(opportunity);
        return opportunity;
    }

    public Lead createLeadInStage(String stepId) throws CannotUpdateEntityException {
        return createLeadInStage(stepId, true);
    }

    /**
     * Follows the same path as createOpportunityInStage, but builds a Lead.
     */
    public Lead createLeadInStage(String stepId, boolean write) throws CannotUpdateEntityException {
        Step mayBeStep = getEm().getRepository(Step.class).findById(stepId);
        Lead lead = getSc().getNewEntityFactory().createLead(mayBeStep);
        if(write)
            getEm().persist(lead);
        return lead;
    }

    /**
     * Only a FeedLinkedEntity can own a note; for any other entity the problem is logged and null
     * is returned with nothing persisted.
     */
    public Note createNote(Context context ,AbstractEntity linkedEntity) {
        Note note = null;
        if(linkedEntity instanceof FeedLinkedEntity){
            note = getSc().getNewEntityFactory().createNote((FeedLinkedEntity) linkedEntity);
            getEm().persist(note);
        }else {
            Logger.log(context, new Exception("EntityRepository.createNote: linked item is not instance of FeedLinkedEntity!"));
        }

        return note;
    }

    /**
     * The task is persisted before relations are added. For a RemoteEmail, each related entity
     * that is a FeedLinkedEntity gets its own feed relation and the rest are skipped. For example,
     * an email linked to one contact and one account gives one task and two relations.
     */
    public Task createEmailOrSms(LoggedType type, DisplayableItem item) throws CannotUpdateEntityException {
        ServiceContainer sc = getSc();
        Task task = type.createTask(sc.getNewEntityFactory());
        getEm().persist(task);
        if(item instanceof RemoteEmail){
            for (AbstractEntity entity: ((RemoteEmail)item).getRelatedEntities()) {
                if(entity instanceof FeedLinkedEntity){
                    sc.getLinkEntityFactory().createFeedEntityRelation(task, (FeedLinkedEntity)entity);
                }
            }
        }else if(item instanceof FeedLinkedEntity){
            sc.getLinkEntityFactory().createFeedEntityRelation(task, (FeedLinkedEntity)item);
        }

        if(item instanceof IHasSharing){
            // Share mode and sharing state are copied from the source item, so the logged task has
            // the same visibility as the item it was logged from.
            task.sharing().setShareMode(((IHasSharing) item).sharing().getShareMode());
            task.sharing().setSharingState(((IHasSharing) item).sharing().getSharingState());
        }
        return task;
    }

    public Contact createContactFromAccount(Account account) throws CannotUpdateEntityException {
        Contact contact = getSc().getNewEntityFactory().autoPopulateContactFromAccount(account);
        getEm().persist(contact);
        return contact;
    }

    /**
     * Uses the same guard as createNote: a non-FeedLinkedEntity is logged and yields null with
     * nothing persisted.
     */
    public Memo createMessage(Context context ,AbstractEntity linkedEntity) {
        Memo memo = null;
        if(linkedEntity instanceof FeedLinkedEntity){
            memo = getSc().getNewEntityFactory().createMessage((FeedLinkedEntity) linkedEntity);
            getEm().persist(memo);
        }else {
            Logger.log(context, new Exception("EntityRepository.createMessage: linked item is not instance of FeedLinkedEntity!"));
        }

        return memo;
    }

    public FeedComment createComment(IHasFeed parent, String text){
        FeedComment comment = getSc().getNewEntityFactory().createComment(parent);
        // The text is set before persist, so the stored comment already holds it.
        comment.setComment(text);
        getEm().persist(comment);
        return comment;
    }

    public Activity createFollowUpActivity(Activity activity, ActivityFormType type) throws CannotUpdateEntityException{
        // The follow-up is built by a dedicated factory from the original activity and the
        // requested form type, then persisted.
        Activity followUpActivity = getSc().getActivityFollowUpFactory().followUpActivity(activity, type);
        getEm().persist(followUpActivity);
        return followUpActivity;
    }

    /**
     * Read fresh on each call instead of cached, so it always reflects the global model's current
     * container.
     */
    private ServiceContainer getSc(){
        return Initializer.getInstance().getGlobalModel().getServiceContainer();
    }

    private GlobalModel getGm(){
        return Initializer.getInstance().getGlobalModel();
    }

    private EntityManager getEm(){
        return Initializer.getInstance().getGlobalModel().getEntityManager();
    }

    /**
     * Contacts and accounts each query their own repository; any other AddressbookBase subtype
     * returns null.
     */
    public Date getLastContactedDate(AddressbookBase entity) {
        Date lastContactedDate;
        if(entity instanceof Contact){
            lastContactedDate = getEm().getContactRepository().getLastContactedDate((Contact)entity);
        }else if(entity instanceof Account){
            lastContactedDate = getEm().getAccountRepository().getLastContactedDate((Account)entity);
        }else {
            lastContactedDate = null;
        }
        return lastContactedDate;
    }

    public Profile createProfileForScreen(WindowManager.Screen screen){
        // A result of -1 means the screen has no number, and then no profile is made.
        int screenNum = SpaceManager.getTranslatedScreenNum(screen);
        ScreenTypeEnum type = null;
        if (screenNum != -1){
            try {
                // Any exception from getItem leaves type null, so an unmapped number gives a null
                // return instead of propagating.
                type = ScreenTypeEnum.getItem(screenNum);
            }catch (Exception e){
                // unknown screen type: no profile is created
            }
        }

        if (type != null){
            Profile profile = getSc().getNewEntityFactory().createProfile(type);
            // New screen profiles are always made Private before they are persisted.
            profile.sharing().setShareMode(ShareModeEnum.Private);
            getEm().persist(profile);
            return profile;
        }else {
            return null;
        }
    }

    public Profile cloneProfile(ProfileItem profileItem){
        // The factory receives both the item's entity and its value, and the clone is persisted
        // right away.
        Profile clone = getSc().getNewEntityFactory().cloneProfile(profileItem.getEntity(), profileItem.getValue());
        getEm().persist(clone);
        return clone;
    }

    /**
     * Each constant holds the request code that BaseActivity uses for that kind of send.
     */
    public enum LoggedType{
        email(BaseActivity.EMAIL_REQUEST_CODE),
        sms(BaseActivity.SMS_REQUEST_CODE);

        private int type;

        LoggedType(int type) {
            this.type = type;
        }

        /**
         * Scans the values in declaration order and returns the first whose request code equals
         * activityType, or null if none does; if both codes were equal, email would win.
         */
        public static LoggedType isHandled(int activityType){
            for (LoggedType type: LoggedType.values()) {
                if (type.type == activityType){
                    return type;
                }
            }
            return null;
        }

        /**
         * Returns a pair of string resource ids with the title at index 0 and the description at
         * index 1.
         */
        public int[] getDialogTitleAndDescription(){
            switch (this){
                case email:
                    return new int[]{R.string.lng_log_email_activity_title, R.string.lng_log_email_activity_message};
                case sms:
                    return new int[]{R.string.lng_track_sms_sent, R.string.lng_track_sms_description};
            }
            return null;
        }

        /**
         * Strings are resolved through GetLang each time the method is called, with the "to"
         * prefix at index 0 and the "about" prefix at index 1.
         */
        public String[] getSubjectPrefixToAndAbout(){
            switch (this){
                case email:
                    return new String[]{GetLang.strById(R.string.lng_track_email_to), GetLang.strById(R.string.lng_track_email_about)};
                case sms:
                    return new String[]{GetLang.strById(R.string.lng_track_sms_to), GetLang.strById(R.string.lng_track_sms_about) };
            }
            return null;
        }

        /**
         * Email builds an email task with a null argument, while SMS uses a plain task; factory
         * exceptions propagate to createEmailOrSms.
         */
        public Task createTask(NewEntityFactory factory) throws CannotUpdateEntityException {
            switch (this){
                case email:
                    return factory.createEmailTask(null);
                case sms:
                    return factory.createTask();
            }
            return null;
        }

        /**
         * Returns the stored request code, the same value that isHandled matches against.
         */
        public int getType() {
            return type;
        }
    }
}
