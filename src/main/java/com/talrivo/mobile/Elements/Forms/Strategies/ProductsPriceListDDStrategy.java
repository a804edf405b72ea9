/*
 * Price-list drop-down built from every ProductPriceList in the repository, sorted by the
 * price-list comparator, with an extra entry wrapping null always placed first.
 */
package com.talrivo.mobile.Elements.Forms.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.ProductPriceList;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.PriceListItem;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ProductsPriceListFillStrategy;
import com.talrivo.mobile.Utils.ComparatorUtility;

import java.util.Comparator;

public class ProductsPriceListDDStrategy extends DropDownStrategyBase {

	public ProductsPriceListDDStrategy(Context context) {
		super(context);
	}

	@Override
	public CheckedItem getItemInstance(AbstractEntity entity) {
		return new PriceListItem((ProductPriceList)entity);
	}

	@Override
	protected Class<ProductPriceList> getSystemEntity() {
		return ProductPriceList.class;
	}
	   
	/**
	 * The null entry is inserted after the base sort, so the comparator never moves it from index
	 * 0.
	 */
	@Override
	public boolean refreshData() {
		boolean result = super.refreshData();
		
		items.add(0, new PriceListItem(null));
		return result;
	}
	
	@Override
	protected Comparator getComparator() {
		return ComparatorUtility.getPriceListComparator();
	}
	
	@Override
	protected void setFillStrategy() {
		this.setValueStrategy(new ProductsPriceListFillStrategy());
	}
}
