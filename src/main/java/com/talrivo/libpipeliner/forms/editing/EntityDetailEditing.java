/*
 * Java face of a native object that hands out editing sessions for form-editable entities. It has
 * typed getters for accounts, activities, contacts and leads, a general getter that returns only
 * the shared DetailEditingSession interface, and a call that destroys the session tied to an
 * entity. Every method is native, so the work happens in the object whose pointer the constructor
 * passes to CppBackedClass.
 */
package com.talrivo.libpipeliner.forms.editing;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.FormEditableEntity;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.forms.editing.session.AccountDetailEditingSession;
import com.talrivo.libpipeliner.forms.editing.session.ActivityDetailEditingSession;
import com.talrivo.libpipeliner.forms.editing.session.ContactDetailEditingSession;
import com.talrivo.libpipeliner.forms.editing.session.DetailEditingSession;
import com.talrivo.libpipeliner.forms.editing.session.LeadDetailEditingSession;
import com.talrivo.libpipeliner.sync.SyncNotificationListener;

public class EntityDetailEditing extends CppBackedClass implements SyncNotificationListener {

    protected EntityDetailEditing(long pointer) {
        super(pointer);
    }

    public native AccountDetailEditingSession getAccountSession(Account account);

    public native ActivityDetailEditingSession getActivitySession(Activity activity);

    public native ContactDetailEditingSession getContactSession(Contact contact);

    public native LeadDetailEditingSession getLeadSession(Lead lead);

    /**
     * Accepts any FormEditableEntity but returns the empty DetailEditingSession interface, so a
     * caller must cast the result to a typed session to reach its change method.
     */
    public native DetailEditingSession getSession(FormEditableEntity entity);

    /**
     * Takes the same entity type as getSession, so the session to end is named by its entity, not
     * by the session object.
     */
    public native void destroySession(FormEditableEntity entity);

}
