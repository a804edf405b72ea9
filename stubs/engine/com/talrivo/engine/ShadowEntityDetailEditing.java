// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.forms.editing.EntityDetailEditing;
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

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/** EntityDetailEditing: a record's editing session on its detail screen; ending one keeps nothing. */
@Implements(value = EntityDetailEditing.class, callNativeMethodsByDefault = true)
public class ShadowEntityDetailEditing extends ShadowCppBackedClass {
    /** The session of the record's kind (activity, account, contact, lead; none for others). */
    @Implementation
    protected DetailEditingSession getSession(FormEditableEntity entity) {
        Class<?> c = entity instanceof Activity ? ActivityDetailEditingSession.class : entity instanceof Account ? AccountDetailEditingSession.class
                : entity instanceof Contact ? ContactDetailEditingSession.class : entity instanceof Lead ? LeadDetailEditingSession.class : null;
        DetailEditingSession session = c == null ? null : (DetailEditingSession) Natives.make(c);
        if (session instanceof ActivityDetailEditingSession) {
            Shadow.<ShadowActivityDetailEditingSession>extract(session).activity = (Activity) entity;
        }
        return session;
    }

    @Implementation
    protected void destroySession(FormEditableEntity entity) {
    }
}
