/*
 * Fills the detail header for an opportunity: its name as big title, a fixed icon, and a won, lost
 * or open status as tiny title; no small title is set. Status text and header colors are both
 * derived from the model's won, archived and deleted flags, but the two use a different order of
 * precedence.
 */
package com.talrivo.mobile.Elements.Details.Overview.Header;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class OpptyEntityDetailHeader extends EntityDetailHeaderBase<Opportunity> {

    public OpptyEntityDetailHeader(EntityDetailHeader entityDetailHeader, EntityModelBase model) {
        super(entityDetailHeader, model);
    }

    @Override
    protected void bind() {
        entityDetailHeader.setBigTitle(getBigTitle(), model.isDeleted());
        entityDetailHeader.fillPhoto(true, getSquarePhotoResourceId(), 0);
        entityDetailHeader.setTinyTitle(getTinyTitle());
        super.bind();
    }

    @Override
    public String getBigTitle() {
        if (getEntity() != null) {
            return getEntity().getName();
        }
        return null;
    }

    @Override
    public int getSquarePhotoResourceId() {
        return R.drawable.icon_opportunity_white_opacity;
    }

    @Override
    public String getTinyTitle() {
        if (model == null) return null;

        final String status;
        // Won is tested first, so won and archived shows won; archived or deleted without won
        // shows lost, anything else shows open.
        if (model.getIsWon()) {
            status = GetLang.strById(R.string.lng_opportunity_won);
        } else if (model.getIsArchived() || model.isDeleted()) {
            status = GetLang.strById(R.string.lng_opportunity_lost);
        } else {
            status = GetLang.strById(R.string.lng_opportunity_open);
        }

        return status;
    }

    @Override
    public int getBgColor() {
        // A deleted opportunity goes straight to the base color, which is red when entity data
        // exists, so won green and archived black never apply to it.
        if (model.isDeleted()) return super.getBgColor();

        if (model.getIsWon())
            return R.color.colorGreen700;

        if (model.getIsArchived())
            return R.color.colorBlack600;

        return super.getBgColor();
    }

    @Override
    public int getStatusBarColor() {
        if (model.isDeleted()) return super.getStatusBarColor();

        if (model.getIsWon())
            return R.color.colorGreen700StatusBar;

        if (model.getIsArchived())
            return R.color.colorBlack600StatusBar;

        return super.getStatusBarColor();
    }
    }
