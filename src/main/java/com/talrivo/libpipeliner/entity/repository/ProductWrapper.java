/*
 * Holds a product and a price together; ProductRepository returns arrays of these, and both fields
 * stay public and mutable.
 */
package com.talrivo.libpipeliner.entity.repository;

import com.talrivo.libpipeliner.entity.Product;

public class ProductWrapper {
	public Product product;
	public double price;
	
	public ProductWrapper(Product product, double price) {
		this.product = product;
		this.price = price;
	}
}
