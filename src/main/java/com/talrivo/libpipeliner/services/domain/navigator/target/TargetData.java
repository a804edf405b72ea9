package com.talrivo.libpipeliner.services.domain.navigator.target;

import com.talrivo.libpipeliner.entity.Currency;
import com.talrivo.libpipeliner.entity.TargetCalculationType;
import com.talrivo.libpipeliner.entity.TargetType;

import java.util.Date;

/**
 * Constructor.
 *
 * @param targetValue       value of target
 * @param targetGoal        target goal
 * @param targetPeriodFrom  start date of target period
 * @param targetPeriodTo    end date of target period
 * @param type              target type
 * @param currency          target currency
 * @param calculationType   calculation type
 * @param showValueCurrency display value currency
 */
public class TargetData {
	/**
	 * Plain mutable holder. Every field is public, and the constructor stores its arguments
	 * unchanged with no range or null check.
	 */
	public double targetValue;
	public double targetGoal;
	public Date targetPeriodFrom;
	public Date targetPeriodTo;
	public TargetType type;
	public Currency currency;
	public TargetCalculationType calculationType;
	public boolean showValueCurrency;

	/**
	 * Dates are kept by reference, not copied. Nothing here requires targetPeriodFrom to precede
	 * targetPeriodTo, or targetGoal to be nonzero.
	 */
	public TargetData(double targetValue, double targetGoal, Date targetPeriodFrom, Date targetPeriodTo,
	                  TargetType type, Currency currency, TargetCalculationType calculationType, boolean showValueCurrency) {
		this.targetValue = targetValue;
		this.targetGoal = targetGoal;
		this.targetPeriodFrom = targetPeriodFrom;
		this.targetPeriodTo = targetPeriodTo;
		this.type = type;
		this.currency = currency;
		this.calculationType = calculationType;
		this.showValueCurrency = showValueCurrency;
	}
}
