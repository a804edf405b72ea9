/*
 * Reuses the contact information element unchanged for accounts, passing the context and model
 * straight to the parent constructor.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;

public class AccountInformationStrategy extends ContactInformationStrategy {
    public AccountInformationStrategy(Context context, EntityModelBase model) {
        super(context, model);
    }
}
