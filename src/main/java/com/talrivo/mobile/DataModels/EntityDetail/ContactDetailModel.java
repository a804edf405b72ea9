/*
 * Detail model that ties the shared address book behaviour to Contact. It reads the last contacted
 * date from the contact repository and applies type changes to the contact editing session.
 * changeType ignores any type that is not a ContactType.
 */
package com.talrivo.mobile.DataModels.EntityDetail;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.ContactType;
import com.talrivo.libpipeliner.entity.bases.BaseEntityType;
import com.talrivo.libpipeliner.entity.repository.ContactRepository;
import com.talrivo.libpipeliner.forms.editing.session.ContactDetailEditingSession;
import com.talrivo.libpipeliner.orm.AbstractEntity;

import java.util.Date;

public class ContactDetailModel extends AddressbookDetailModel {


    public ContactDetailModel(Context c) {
        super(c);
    }

    @Override
    public Class<? extends AbstractEntity> curEntity() {
        return Contact.class;
    }

    public Date getLastContactedDate() {
        // getRepo is cast to ContactRepository and the entity data to Contact, so this model must
        // be bound to a contact.
        ContactRepository rep = (ContactRepository)getRepo();

        return rep.getLastContactedDate((Contact)getEntityData());
    }

    @Override
    public void changeType(final BaseEntityType entityType) {
        if( entityType instanceof ContactType )
        {
            // The type change goes to the editing session rather than straight to the entity, so
            // an edit session must be active when this runs.
            final ContactDetailEditingSession s = (ContactDetailEditingSession)getEditSession( );

            s.changeContactType( (ContactType)entityType );
        }
    }
}
