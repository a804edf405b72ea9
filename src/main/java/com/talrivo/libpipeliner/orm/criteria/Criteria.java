/*
 * Native-backed query description that collects conditions, order-by entries of field name and
 * Direction, and a row limit.
 */
package com.talrivo.libpipeliner.orm.criteria;

import com.talrivo.libpipeliner.CppBackedClass;

public class Criteria extends CppBackedClass {
	protected Criteria(long p) {
		super(p);
	}
	public native void addCondition(Condition condition);
	public native void addOrderBy(String field, Direction direction);
	public native Condition[] getConditions();
	/**
	 * The limit is a boxed Integer, so it can be null.
	 */
	public native Integer getLimit();
	public native void setLimit(Integer limit);
}
