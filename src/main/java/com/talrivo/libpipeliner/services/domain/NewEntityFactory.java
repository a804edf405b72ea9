/*
 * Creates new domain entities and profiles through native methods, on an object that wraps a long
 * handle passed to its base class by the protected constructor. Most entity creators can throw
 * CannotUpdateEntityException, but the profile, message, comment and note creators declare no
 * checked exception. createEntity is the one method with a Java body. It maps a class token onto
 * one of the parameterless native creators, so callers can ask for an entity by type.
 */
package com.talrivo.libpipeliner.services.domain;

import com.talrivo.libpipeliner.CannotUpdateEntityException;
import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.constants.ScreenTypeEnum;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.FeedLinkedEntity;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.Memo;
import com.talrivo.libpipeliner.entity.Note;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.entity.bases.FeedComment;
import com.talrivo.libpipeliner.entity.features.IHasFeed;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.sync.SyncNotificationListener;

public class NewEntityFactory extends CppBackedClass implements SyncNotificationListener {

    protected NewEntityFactory(long handle) {
        super(handle);
    }


    /**
     * Profiles are either built from a ScreenTypeEnum or cloned from an existing Profile, and each
     * has an overload that also takes a name.
     */
    public native Profile createProfile(ScreenTypeEnum basedOn) ;
    public native Profile createProfile(ScreenTypeEnum basedOn, String name) ;
    public native Profile cloneProfile(Profile profile) ;
    public native Profile cloneProfile(Profile profile, String name) ;

    public native Lead createLead() throws CannotUpdateEntityException;
    public native Lead createLead(Step step) throws CannotUpdateEntityException;
    public native Account createAccount() throws CannotUpdateEntityException;
    public native Contact createContact() throws CannotUpdateEntityException;
    public native Opportunity createOpportunity(Step step) throws CannotUpdateEntityException;
    public native Opportunity createOpportunityWithId(Step step, Uuid id) throws CannotUpdateEntityException;
    public native Task createTask() throws CannotUpdateEntityException;
    public native Task createCall(FeedLinkedEntity linkedEntity) throws CannotUpdateEntityException;
    public native Task createEmailTask(FeedLinkedEntity linkedEntity) throws CannotUpdateEntityException;
    public native Appointment createAppointment() throws CannotUpdateEntityException;
    public native Memo createMessage(FeedLinkedEntity linkedEntity) ;
    public native FeedComment createComment(IHasFeed feedHolder) ;
    public native Note createNote(FeedLinkedEntity entity) ;

    /**
     * Dispatches on the class token to the matching no-argument creator and casts the result with
     * entityClass.cast, so the value comes back typed as the requested class. For example,
     * createEntity(Task.class) calls createTask(). Creators that need an argument, such as
     * createOpportunity(Step), cannot be reached this way.
     */
    @SuppressWarnings("unchecked")
    public <EntityClass extends AbstractEntity> EntityClass createEntity(Class<EntityClass> entityClass) throws CannotUpdateEntityException{
        // Classes are compared by identity, so a subclass of any listed type does not match and
        // falls through to the exception.
        if (entityClass == Lead.class)
            return entityClass.cast(createLead());
        else if (entityClass == Account.class)
            return entityClass.cast(createAccount());
        else if (entityClass == Contact.class)
            return entityClass.cast(createContact());
        else if (entityClass == Task.class)
            return entityClass.cast(createTask());
        else if (entityClass == Appointment.class)
            return entityClass.cast(createAppointment());
        // Thrown for every class outside the five listed, including Opportunity, Profile and Memo.
        // It is unchecked, unlike CannotUpdateEntityException.
        throw new UnsupportedOperationException("NewEntityFactory.createEntity only supports Lead, Account, Contact, Task, Appointment");
    }

    public native Contact autoPopulateContactFromAccount(Account account) throws CannotUpdateEntityException;
}
