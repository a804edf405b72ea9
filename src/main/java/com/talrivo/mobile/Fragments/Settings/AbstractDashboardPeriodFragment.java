/*
 * Base for dashboard period choosers. It reads and saves the period through the fragment's data
 * model, but only when that model is a DashboardPeriodModel. Picking a preset saves it and calls
 * finishLookup(true). Going back calls finishLookup(false). Subclasses override finishLookup to
 * react to either outcome.
 */
package com.talrivo.mobile.Fragments.Settings;

import com.talrivo.libpipeliner.profile.editing.ProfilePeriodValue;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.DataModels.Preview.DashboardPeriodModel;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.TimeUtils;

import java.util.Date;
import java.util.List;

public abstract class AbstractDashboardPeriodFragment<D extends EntityModelBase> extends PeriodSettingsFragment<D> {

  @Override
  protected ProfilePeriodValue getPeriodValue() {
    DashboardPeriodModel periodModel = getPeriodModel();
    if (periodModel != null) {
      return periodModel.getProfilePeriodValue();
    }
    return null;
  }

  /**
   * Returns null when the data model is some other type, so getPeriodValue also yields null.
   * saveTimeStep and getItems call the model directly.
   */
  protected DashboardPeriodModel getPeriodModel() {
    EntityModelBase model = (EntityModelBase) getDataModel();
    if (model instanceof DashboardPeriodModel) {
      return (DashboardPeriodModel) model;
    }
    return null;
  }

  @Override
  public String getDefaultTitle() {
    return GetLang.strById(R.string.lng_dashboard_dashboard_date_period_title);
  }

  /**
   * Runs finishLookup before the base back handling.
   */
  @Override
  public boolean onBackPressed() {
    finishLookup(false);
    return super.onBackPressed();
  }

  /**
   * Empty here. The flag is true after a save and false on back.
   */
  protected void finishLookup(boolean updatePeriod) {
  }

  @Override
  protected void saveTimeStep(CheckedItem timeStep) {
    DashboardPeriodModel pModel = getPeriodModel();
    pModel.saveDatePeriod(timeStep);
    finishLookup(true);
  }

  @Override
  protected List<CheckedItemWithPhoto<?>> getItems() {
    return getPeriodModel().getDatePeriods();
  }

  /**
   * If either end is null, both ends are replaced by the current year's first and last day. The
   * passed object is changed in place and then returned.
   */
  @Override
  protected ProfilePeriodValue fillPeriodIfEmpty(ProfilePeriodValue myPeriodValue) {
    if ((myPeriodValue.periodFrom == null) ||
      (myPeriodValue.periodTo == null)) {
      Date now = new Date();
      myPeriodValue.periodFrom = TimeUtils.getDateNoTimeFromDate(TimeUtils.getYearBeginningOrEndDate(now, false));
      myPeriodValue.periodTo = TimeUtils.getDateNoTimeFromDate(TimeUtils.getYearBeginningOrEndDate(now, true));
    }
    return myPeriodValue;
  }

}
