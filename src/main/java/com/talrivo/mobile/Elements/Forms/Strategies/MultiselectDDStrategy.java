/*
 * Offers the same data-set items as DataDDStrategy but writes values back with a multiselect fill
 * strategy.
 */
package com.talrivo.mobile.Elements.Forms.Strategies;

import android.content.Context;

import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.MultiselectFillStrategy;

public class MultiselectDDStrategy extends DataDDStrategy {

	public MultiselectDDStrategy(Context context) {
		super(context);
	}
	
	@Override
	protected void setFillStrategy() {
		setValueStrategy(new MultiselectFillStrategy() );
	}
}
