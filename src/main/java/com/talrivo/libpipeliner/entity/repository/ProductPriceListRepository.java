/*
 * Native-backed repository for product price lists whose one extra query, getPriceLists, returns
 * them as an array.
 */
package com.talrivo.libpipeliner.entity.repository;

import com.talrivo.libpipeliner.entity.ProductPriceList;
import com.talrivo.libpipeliner.orm.Repository;

public class ProductPriceListRepository extends Repository<ProductPriceList> {

	protected ProductPriceListRepository(long handle) {
		super(handle);
	}

	public native ProductPriceList[] getPriceLists();
}
