/*
 * Gender drop-down with a fixed list of four entries and localized names. Each item id is the
 * enum's numeric value as text, which getItemName parses back to recover the name.
 */
package com.talrivo.mobile.Elements.Forms.Strategies;

import android.content.Context;
import android.util.Log;

import com.talrivo.libpipeliner.constants.GenderEnum;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.GenderFillStrategy;
import com.talrivo.mobile.Utils.localization.GetLangKt;

import java.util.ArrayList;
import java.util.NoSuchElementException;

public class GenderDDStrategy extends DropDownStrategyBase {

	public GenderDDStrategy(Context context) {
		super(context);
	}

	/**
	 * Always returns true. It builds a new list of four unchecked items, so gender value 1 would
	 * get id "1".
	 */
	@Override
	public boolean refreshData() {
		items.clear();
		GenderEnum[] genders = {GenderEnum.Unknown, GenderEnum.Male, GenderEnum.Female, GenderEnum.NonBinary};
		items= new ArrayList<CheckedItem>(genders.length);
		for (GenderEnum gender : genders){
			items.add(new CheckedItem(gender.getValue()+"", GetLangKt.getGenderName(gender), false));
		}

		return true;
	}

	/**
	 * Returns an empty string, after logging, when the id is not a number or GenderEnum.getItem
	 * throws NoSuchElementException.
	 */
	@Override
	public String getItemName(String itemId) {
		try {
			return GetLangKt.getGenderName(GenderEnum.getItem(Integer.parseInt(itemId)));
		} catch ( NumberFormatException | NoSuchElementException e) {
			Log.e("GenderDDStrategy", "Unknown gender value: " + itemId);
			return "";
		}
	}

	@Override
	protected void setFillStrategy() {
		setValueStrategy(new GenderFillStrategy());
	}
}
