/*
 * Date-range version of the dashboard period picker. It hides the inherited list and shows two
 * date pickers, for start and end, with a divider between them. The pickers are seeded from the
 * model's stored period, or from the current calendar year when either end is missing. The
 * toolbar's done button saves both dates as a Custom period and closes the activity with result
 * code 3.
 */
package com.talrivo.mobile.Fragments.Settings;

import android.view.View;

import androidx.annotation.NonNull;

import com.talrivo.libpipeliner.profile.editing.ProfilePeriodValue;
import com.talrivo.libpipeliner.util.date.PeriodType;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.Elements.Dividers.DividerDark;
import com.talrivo.mobile.Elements.Forms.DatePicker;
import com.talrivo.mobile.Elements.Forms.FormDatePickerNotDeletable;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class AbstractDashboardCustomPeriodFragment<D extends EntityModelBase>
  extends AbstractDashboardPeriodFragment<D> {

  protected DatePicker periodFrom;
  protected DatePicker periodTo;

  @Override
  protected void setupView(@NonNull View v) {
    // The preset list is unused here; getItems returns nothing for it.
    recyclerView.setVisibility(View.GONE);
    periodFrom = new FormDatePickerNotDeletable(getContext(), null);
    periodTo = new FormDatePickerNotDeletable(getContext(), null);
    // fillPeriodIfEmpty writes into the value when an end is missing. Two empty dates become the
    // start and end of this year before the pickers show them.
    ProfilePeriodValue myPeriodValue = fillPeriodIfEmpty(getPeriodValue());
    Date dateFrom = null, dateTo = null;
    if (myPeriodValue != null) {
      dateFrom = TimeUtils.getDateFromDateNoTime(myPeriodValue.periodFrom);
      dateTo = TimeUtils.getDateFromDateNoTime(myPeriodValue.periodTo);
    }
    periodFrom.setLabel(GetLang.strById(R.string.lng_dashboard_custom_start_date));
    periodFrom.setDateTime(dateFrom);
    periodFrom.setIsEditable(true);
    // Start picker, divider, end picker: the order the views are added sets their order on screen.
    periodFrom.inflateLayout(elements_container);
    new DividerDark(getContext(), null).inflateLayout(elements_container);
    periodTo.setLabel(GetLang.strById(R.string.lng_dashboard_custom_end_date));
    periodTo.setIsEditable(true);
    periodTo.setDateTime(dateTo);
    periodTo.inflateLayout(elements_container);
  }

  /**
   * Reads whatever the pickers now hold. It does not check that the start date comes before the
   * end date.
   */
  protected void saveDates() {
    getPeriodModel().saveDatePeriod(PeriodType.Custom, periodFrom.getDateTime(), periodTo.getDateTime());
    finishLookup(true);
  }

  @Override
  public String getDefaultTitle() {
    return GetLang.strById(R.string.lng_dashboard_dashboard_custom_period_title);
  }

  @Override
  protected List<CheckedItemWithPhoto<?>> getItems() {
    return new ArrayList<>();
  }

  /**
   * Left empty because there are no list items to choose in this screen.
   */
  @Override
  protected void saveTimeStep(CheckedItem item) {
  }

  @Override
  public void setMenuItems(ToolbarHelper menu) {
    super.setMenuItems(menu);
    // saveDates runs before finishWithResult, so the period is stored and finishLookup(true) has
    // run before the activity closes.
    menu.addDoneButton(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        saveDates();
        ((BaseActivity) getLifecycleActivity()).finishWithResult(3);
      }
    });
  }

}
