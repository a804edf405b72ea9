/*
 * Looks up the products available for an opportunity and returns each as a ProductWrapper, which
 * pairs the product with a price.
 */
package com.talrivo.libpipeliner.entity.repository;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Product;
import com.talrivo.libpipeliner.orm.Repository;

public class ProductRepository extends Repository<Product> {

	protected ProductRepository(long handle) {
		super(handle);
	}

	/**
	 * Three native overloads; the shorter ones leave out the search text and then the
	 * search-all-fields flag.
	 */
	public native ProductWrapper[] getAvailableProductsForOppty(Opportunity opportunity);

	public native ProductWrapper[] getAvailableProductsForOppty(Opportunity opportunity,
			String searchText);

	public native ProductWrapper[] getAvailableProductsForOppty(Opportunity opportunity,
			String searchText, boolean searchInAllProductFields);

}
