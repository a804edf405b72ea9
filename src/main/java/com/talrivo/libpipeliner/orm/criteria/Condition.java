/*
 * Abstract native-backed root of all condition types; criteria returns a Criteria from the native
 * side.
 */
package com.talrivo.libpipeliner.orm.criteria;

import com.talrivo.libpipeliner.CppBackedClass;

public abstract class Condition extends CppBackedClass {
	protected Condition(long p) {
		super(p);
	}
	public native Criteria criteria();
}
