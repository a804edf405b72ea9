/*
 * Fills the detail header for an appointment: the subject as the big title, the activity type name
 * as the tiny title, and a large icon chosen from the activity type. No small title is set, and
 * the photo is a drawable resource id rather than image bytes.
 */
package com.talrivo.mobile.Elements.Details.Overview.Header;

import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.mobile.Adapters.Items.EntityTypeItem;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.ActivityIconMapping;
import com.talrivo.mobile.Utils.GetLang;

public class AppointmentEntityDetailHeader extends EntityDetailHeaderBase<Appointment> {
    public AppointmentEntityDetailHeader(EntityDetailHeader entityDetailHeader, EntityModelBase model) {
        super(entityDetailHeader, model);
    }

    @Override
    protected void bind() {
        // Deleted state for the big title comes from the entity itself and is false when no entity
        // is loaded; the tiny title checks the model instead.
        final boolean isDeleted = getEntity() != null && getEntity().isDeleted();

        entityDetailHeader.setTinyTitle(getTinyTitle());
        entityDetailHeader.setBigTitle(getBigTitle(), isDeleted);
        entityDetailHeader.fillPhoto(true, getSquarePhotoResourceId(), 0);
        super.bind();
    }

    @Override
    public String getTinyTitle() {
        if (getEntity() == null) {
            return null;
        }

        String typeName = EntityTypeItem.getValueByEntityState(getEntity().getActivityType());
        if (model.isDeleted()) {
            return GetLang.strById(R.string.lng_entity_type_cancelled, typeName);
        }
        return typeName;
    }

    @Override
    public String getBigTitle() {
        return getEntity() == null ? null : getEntity().getSubject();
    }

    @Override
    public int getSquarePhotoResourceId() {
        // With no entity the icon lookup gets id 0.
        return getEntity() != null
                ? ActivityIconMapping.getActivityIconLarge(getEntity().getActivityType().getIconId())
                : ActivityIconMapping.getActivityIconLarge(0);
    }
}
