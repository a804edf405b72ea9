/*
 * Detail model that ties the shared address book behaviour to Account. It reads the last contacted
 * date from the account repository and applies type changes to the account editing session.
 * changeType ignores any type that is not an AccountType.
 */
package com.talrivo.mobile.DataModels.EntityDetail;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.AccountType;
import com.talrivo.libpipeliner.entity.bases.BaseEntityType;
import com.talrivo.libpipeliner.entity.repository.AccountRepository;
import com.talrivo.libpipeliner.forms.editing.session.AccountDetailEditingSession;
import com.talrivo.libpipeliner.orm.AbstractEntity;

import java.util.Date;

public class AccountDetailModel extends AddressbookDetailModel {


    public AccountDetailModel(Context c) {
        super(c);
    }

    @Override
    public Class<? extends AbstractEntity> curEntity() {
        return Account.class;
    }
    
    public Date getLastContactedDate() {
        // getRepo is cast to AccountRepository and the entity data to Account, so this model must
        // be bound to an account.
        AccountRepository rep = (AccountRepository)getRepo();

        return rep.getLastContactedDate((Account)getEntityData());
    }

    @Override
    public void changeType(final BaseEntityType entityType) {
        if( entityType instanceof AccountType )
        {
            // The type change goes to the editing session rather than straight to the entity, so
            // an edit session must be active when this runs.
            final AccountDetailEditingSession s = (AccountDetailEditingSession)getEditSession( );

            s.changeAccountType( (AccountType)entityType );
        }
    }

}
