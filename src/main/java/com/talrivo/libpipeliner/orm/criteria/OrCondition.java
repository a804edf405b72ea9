/*
 * A compound condition type that adds nothing beyond forwarding the native pointer upward.
 */
package com.talrivo.libpipeliner.orm.criteria;

public class OrCondition extends CompoundCondition {
	protected OrCondition(long p) {
		super(p);
	}
}
