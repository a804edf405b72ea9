/*
 * Currency drop-down for an opportunity's products. With no price list only the product currency
 * is offered; otherwise the currencies of the price list are listed. The current product currency
 * is marked checked, and items are sorted with the checked-item comparator.
 */
package com.talrivo.mobile.Elements.Forms.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Currency;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CurrencyItem;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ProductsCurrencyFillStrategy;
import com.talrivo.mobile.Utils.ComparatorUtility;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class ProductsCurrencyDDStrategy extends CurrencyDDStrategy {

	public ProductsCurrencyDDStrategy(Context context) {
		super(context);
	}

	/**
	 * Non-opportunity records give null, so the base refresh leaves the list empty.
	 */
	@Override
	protected List getEntities() {
		if (fieldData.entityData instanceof Opportunity) {
			Opportunity oppty = (Opportunity)fieldData.entityData;
			
			if (oppty.getPriceList() == null) {
				return Arrays.asList(oppty.getProductCurrency());
			}
			else {
				return Arrays.asList(getEM().getCurrencyRepository().getCurrenciesForPriceList(oppty.getPriceList()));
			}
		}
		return null;
	}
	
	/**
	 * Assumes the record is an Opportunity with a product currency; the item matching that
	 * currency's uuid is checked.
	 */
	@Override
	public CurrencyItem getItemInstance(AbstractEntity entity) {
		CurrencyItem item = new CurrencyItem((Currency) entity);
		if(entity.getId().uuid.equals(((Opportunity)fieldData.entityData).getProductCurrency().getId().uuid)) {
			item.setIsChecked(true);
		}
		return item;
	}

	@Override
	protected Comparator getComparator() {
        return ComparatorUtility.getCheckedItemComparator();
	}

	@Override
	protected void setFillStrategy() {
		this.setValueStrategy(new ProductsCurrencyFillStrategy());	
	}
}
