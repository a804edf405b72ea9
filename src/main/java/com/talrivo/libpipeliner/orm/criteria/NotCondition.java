/*
 * Condition that wraps exactly one other condition, as built by Cond.not_.
 */
package com.talrivo.libpipeliner.orm.criteria;

public class NotCondition extends Condition {
	protected NotCondition(long p) {
		super(p);
	}
	public native Condition getOther();
	public native void set_other(Condition other);
}
