/*
 * Base for address book detail models, such as the account and contact ones, that closes the edit
 * session on both save and cancel. The order differs: save persists first and then destroys the
 * session, while cancel destroys the session before the base cancel runs. Subclasses must report a
 * last contacted date.
 */
package com.talrivo.mobile.DataModels.EntityDetail;

import android.content.Context;

import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.EntityTypeSessionInterface;

import java.util.Date;

public abstract class AddressbookDetailModel extends DetailModelBase
    implements EntityTypeSessionInterface {
    public AddressbookDetailModel(Context c) {
        super(c);
    }

    @Override
    public void save() {
        super.save();
        destroyEditSession( );
    }

    @Override
    public void cancel() {
        destroyEditSession( );

        super.cancel( );
    }

    @Override
    public void startEditSession() {
        super.startEditSession( );
    }

    @Override
    public void destroyEditSession() {
        super.destroyEditSession( );
    }

    public abstract Date getLastContactedDate();
}
