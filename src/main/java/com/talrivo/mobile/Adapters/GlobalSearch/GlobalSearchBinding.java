/*
 * Base text provider for search rows. It holds the entity, an optional viewed date and the
 * secondary text color, and subclasses add the primary text and a fallback secondary line.
 */
package com.talrivo.mobile.Adapters.GlobalSearch;

import androidx.annotation.ColorRes;

import com.talrivo.libpipeliner.entity.FormEditableEntity;
import com.talrivo.mobile.DataModels.Preview.Sort.EntityItemBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.MultiLineListItemBinding;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.TimeUtils;

import java.util.Date;
import java.util.TimeZone;

public abstract class GlobalSearchBinding<T extends FormEditableEntity> extends EntityItemBinding<T> implements MultiLineListItemBinding {

    public GlobalSearchBinding(T entity) {
        super(entity);
    }

    @Override
    public void setEntity(T entity) {
        this.entity = entity;
    }

    @Override
    public String getSecondaryValue() {
        // With a viewed date, the secondary line is that date and time in the device's default
        // time zone. A null return lets subclasses substitute their own detail, since they test
        // for an empty result.
        if (viewedDate != null)
        {
            return TimeUtils.getFormattedDateAndTime(viewedDate, TimeZone.getDefault());
        }

        return null;
    }

    /**
     * Subclasses that override getSecondaryTextColorRes return this for their normal case.
     */
    @ColorRes
    protected int getDefaultSecondaryTextColorRes ()
    {
        return R.color.colorBlack700;
    }

    @ColorRes
    @Override
    public int getSecondaryTextColorRes()
    {
        return getDefaultSecondaryTextColorRes();
    }

    /**
     * Null unless setViewedDate is called; GlobalSearchViewHolder sets it from the date the
     * adapter passes in.
     */
    private Date viewedDate;

    public void setViewedDate(Date date)
    {
        viewedDate = date;
    }
}
