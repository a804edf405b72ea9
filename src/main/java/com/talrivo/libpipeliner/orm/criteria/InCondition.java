/*
 * Condition that matches a field source against Uuid ids, set from a List and read back as an
 * array.
 */
package com.talrivo.libpipeliner.orm.criteria;

import com.talrivo.libpipeliner.metadata.Uuid;

import java.util.List;

public class InCondition extends Condition {
	protected InCondition(long p) {
		super(p);
	}
	public native FieldSource getFieldSource();
	public native Uuid[] getIds();
	public native void set_fieldSource(FieldSource fieldSource);
	public native void set_ids(List<Uuid> ids);
}
