/*
 * Two sort directions passed to Criteria.addOrderBy with a field name.
 */
package com.talrivo.libpipeliner.orm.criteria;

public enum Direction {
	Ascending,Descending
}
