/*
 * Fills the detail header for a lead: its name as big title, a fixed lead icon, the lead type as
 * tiny title, and an open or lost status as small title. The small title and both colors read the
 * model's archived and deleted flags, with deleted taking precedence over archived.
 */
package com.talrivo.mobile.Elements.Details.Overview.Header;

import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.mobile.Adapters.Items.EntityTypeItem;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class LeadEntityDetailHeader extends EntityDetailHeaderBase<Lead> {

    public LeadEntityDetailHeader(EntityDetailHeader entityDetailHeader, EntityModelBase model) {
        super(entityDetailHeader, model);
    }

    @Override
    protected void bind() {
        entityDetailHeader.setBigTitle(getBigTitle(), false);
        entityDetailHeader.fillPhoto(true, getSquarePhotoResourceId(), 0);
        entityDetailHeader.setTinyTitle(getTinyTitle());
        entityDetailHeader.setSmallTitle(getSmallTitle());

        super.bind();
    }

    @Override
    public String getBigTitle() {
        return (getEntity() == null) ? null : getEntity().getName();
    }

    @Override
    public String getSmallTitle() {
        if (model == null) return null;

        // Open only when neither archived nor deleted; for example archived false and deleted true
        // gives the lost text.
        return GetLang.strById(!model.getIsArchived() && !model.isDeleted() ? R.string.lng_lead_open : R.string.lng_lead_lost);
    }

    @Override
    public int getSquarePhotoResourceId() {
        return R.drawable.icon_lead_white_opacity;
    }

    @Override
    public String getTinyTitle() {
        if (getEntity() != null) {
            String typeName = EntityTypeItem.getValueByEntityState(getEntity().getLeadType());
            if (model.isDeleted()) {
                return GetLang.strById(R.string.lng_entity_type_deleted, typeName);
            }
            return typeName;
        }
        return null;
    }

    @Override
    public int getBgColor() {
        // Deleted is tested first, so a lead that is both deleted and archived gets red; because
        // of the entity-data check, a deleted model without loaded data falls through to the
        // archived test.
        if (model.getEntityData() != null && model.isDeleted())
            return R.color.colorRed800;

        if (model.getIsArchived())
            return R.color.colorBlack600;

        return super.getBgColor();
    }

    @Override
    public int getStatusBarColor() {
        if (model.getEntityData() != null && model.isDeleted())
            return R.color.colorRed800;

        if (model.getIsArchived())
            return R.color.colorBlack600StatusBar;

        return super.getStatusBarColor();
    }
}
