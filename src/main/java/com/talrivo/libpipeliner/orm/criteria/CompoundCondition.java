/*
 * Abstract base for conditions that hold child conditions, appended one at a time with add or set
 * as a whole list.
 */
package com.talrivo.libpipeliner.orm.criteria;

import java.util.List;

public abstract class CompoundCondition extends Condition {
	protected CompoundCondition(long p) {
		super(p);
	}
	public native void add(Condition condition);
	public native Condition[] getChildren();
	public native void set_children(List<Condition> children);
}
