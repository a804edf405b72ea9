/*
 * Detail model whose entity class is always Lead. It destroys the edit session after a save and
 * before a cancel, and it applies lead type changes through that session.
 */
package com.talrivo.mobile.DataModels.EntityDetail;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.LeadType;
import com.talrivo.libpipeliner.entity.bases.BaseEntityType;
import com.talrivo.libpipeliner.forms.editing.session.LeadDetailEditingSession;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.EntityTypeSessionInterface;

public class LeadDetailModel extends DetailModelBase implements EntityTypeSessionInterface {

    public LeadDetailModel(Context context) {
        super(context);
    }

    @Override
    public Class<? extends AbstractEntity> curEntity() {
        return Lead.class;
    }

    @Override
    public void save() {
        // The session is destroyed only after the superclass save has run.
        super.save();
        destroyEditSession();
    }

    @Override
    public void cancel() {
        destroyEditSession();
        super.cancel();
    }

    @Override
    public void startEditSession() {
        super.startEditSession();
    }

    @Override
    public void destroyEditSession() {
        super.destroyEditSession();
    }

    @Override
    public void changeType(BaseEntityType newType) {
        // Types other than LeadType are ignored; the cast assumes the edit session is a
        // LeadDetailEditingSession.
        if (newType instanceof LeadType) {
            ((LeadDetailEditingSession) getEditSession()).changeLeadType(((LeadType) newType));
        }
    }
}
