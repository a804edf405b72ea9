/*
 * A compound condition type whose Java side only forwards the native pointer to its parent.
 */
package com.talrivo.libpipeliner.orm.criteria;

public class AndCondition extends CompoundCondition {
	protected AndCondition(long p) {
		super(p);
	}
}
