/*
 * Configures the name dropdown for accounts, supplying Account as the entity class and
 * ProfileAccountNameFillStrategy for values.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Account;

public class ProfileAccountNameDDStrategy extends ProfileNameDDStrategy {

    public ProfileAccountNameDDStrategy(Context context) {
        super(context);
    }

    @Override
    protected Class<Account> getSystemEntity() {
        return Account.class;
    }

    @Override
    protected void setFillStrategy(){
        setValueStrategy(new ProfileAccountNameFillStrategy());
    }
}
