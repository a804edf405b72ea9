/*
 * Forecast definition exposing its name, a raw JSON settings string, a date range without time, a
 * period kind and the Uuid of its value field, all read natively.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.constants.ForecastPeriodKindEnum;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.profile.editing.ProfilePeriodValue;
import com.talrivo.libpipeliner.util.date.DateNoTime;

public class Forecast extends AbstractEntity
{
  protected Forecast(long handle)
  {
    super(handle);
  }

  public native String getName();

  public native String getSettingsJson();

  public native DateNoTime getStartDate();

  public native DateNoTime getEndDate();

  public native ForecastPeriodKindEnum getForecastPeriodType();

  public native Uuid getValueFieldId();

  /**
   * Looks up the target for a single period, passed as a ProfilePeriodValue, and returns it as a
   * double.
   */
  public native double getTargetGoal(ProfilePeriodValue periodValue);
}
