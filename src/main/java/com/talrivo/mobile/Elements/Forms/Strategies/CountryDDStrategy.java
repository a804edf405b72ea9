/*
 * Drop-down of countries taken from the global model, with selections written back as plain text.
 */
package com.talrivo.mobile.Elements.Forms.Strategies;

import android.content.Context;

import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.TextFillStrategy;

public class CountryDDStrategy extends DropDownStrategyBase {

	public CountryDDStrategy(Context context) {
		super(context);
	}

	/**
	 * Always returns true; the argument true is passed straight to getCountries.
	 */
	@Override
	public boolean refreshData() {
		items.clear();
		items = getGm().getCountries(true);
		return true;
	}

	@Override
	protected void setFillStrategy() {
		setValueStrategy(new TextFillStrategy()); 
	}
		
}
