/*
 * Reads and writes the sort settings of the current screen. getViewSettings loads the screen's
 * settings and caches them in curData. The caller then sets the selected sort-by and direction and
 * calls save, which writes each value into curData and stores it back for the screen.
 * getViewSettings must run before save, since both setters work on curData. Sort options come from
 * the entity class given to setCurEntity.
 */
package com.talrivo.mobile.DataModels;

import android.content.Context;

import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.UI.ViewSettingsData;

import java.util.List;

public class ViewSettingsModel extends EntityModelBase {
    private ViewSettingsData curData;
    private Class<? extends AbstractEntity> curEntity;

    private Integer selectedSortBy;
    private Integer selectedSortDirection;

    public ViewSettingsModel(Context c) {
        super(c);
    }

    public ViewSettingsData getViewSettings() {
        curData = getGm().getSpace().getViewSettingsForScreen(getScreen());

        return curData;
    }

    /**
     * Each setter stores the whole settings object back for the screen, so one save stores it
     * twice.
     */
    private void setSortBy(int v) {
        curData.setSortBy(v);
        getGm().getSpace().setViewSettingsForScreen(getScreen(), curData);
    }

    private void setSortDirection(int v) {
        curData.setDirection(v);
        getGm().getSpace().setViewSettingsForScreen(getScreen(), curData);
    }

    public List<CheckedItem> getSortOptions() {
        return getGm().getSpace().getSortOptions(getContext(), curEntity());
    }

    public void save() {
        // The Integer selections are unboxed to int here, so both must be set before save; sort-by
        // is written before direction.
        setSortBy(getSelectedSortBy());
        setSortDirection(getSelectedSortDirection());
    }

    private Integer getSelectedSortBy() {
        return selectedSortBy;
    }

    private Integer getSelectedSortDirection() {
        return selectedSortDirection;
    }

    @Override
    public Class<? extends AbstractEntity> curEntity() {
        return curEntity;
    }

    public void setCurEntity(Class<? extends AbstractEntity> curEntity) {
        this.curEntity = curEntity;
    }

    public void setSelectedSortBy(Integer selectedSortBy) {
        this.selectedSortBy = selectedSortBy;
    }

    public void setSelectedSortDirection(Integer selectedSortDirection) {
        this.selectedSortDirection = selectedSortDirection;
    }
}
