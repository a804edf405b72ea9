/*
 * Supplies the choices for a drop-down strategy. When the data model is a ProfileDetailModel, the
 * choices are every AppointmentType followed by every TaskType from the entity manager; otherwise
 * the inherited list is used. The private getModel check drives both the entity list and the
 * system entity class, and chosen values are written through ProfileActivityTypeFillStrategy.
 */
package com.talrivo.mobile.Fragments.SimpleFilter.strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.AppointmentType;
import com.talrivo.libpipeliner.entity.TaskType;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.orm.EntityManager;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Elements.Forms.Strategies.EntityTypeStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileActivityTypeFillStrategy;

import java.util.ArrayList;
import java.util.List;

public class ProfileActivityTypeDDStrategy extends EntityTypeStrategy {
    public ProfileActivityTypeDDStrategy(final Context context) {
        super(context, false);
    }

    @Override
    protected Class<? extends AbstractEntity> getSystemEntity() {
        // The entity class is derived from the model's screen id, which is mapped to a class and
        // then to an entity type; without a profile model the result is null.
        return null != getModel() ? WindowHelper.getEntityType(WindowHelper.getClassByScreenId(getModel().getScreen())) : null;
    }

    @Override
    protected boolean isAllowed(final AbstractEntity item) {
        // No filtering: every entity returned by getEntities is accepted.
        return true;
    }

    @Override
    protected List<AbstractEntity> getEntities() {
        final List<AbstractEntity> result;
        if (null != getModel()) {
            final EntityManager entityManager = getGm().getEntityManager();
            List<AppointmentType> appointmentTypes = entityManager.getRepository(AppointmentType.class).findAll().objects();
            List<TaskType> taskTypes = entityManager.getRepository(TaskType.class).findAll().objects();
            result = new ArrayList<>();
            // Appointment types are added before task types, so they come first in the returned
            // list.
            result.addAll(appointmentTypes);
            result.addAll(taskTypes);
        } else {
            result = super.getEntities();
        }
        return result;
    }

    @Override
    protected void setFillStrategy() {
        setValueStrategy(new ProfileActivityTypeFillStrategy());
    }

    private ProfileDetailModel getModel() {
        ProfileDetailModel result;
        // Yields null for any data model that is not a ProfileDetailModel, including a missing
        // one, and callers here treat null as the non-profile case.
        if ((null != getDataModel()) && (getDataModel() instanceof ProfileDetailModel)) {
            result = (ProfileDetailModel) getDataModel();
        } else {
            result = null;
        }
        return result;
    }
}
