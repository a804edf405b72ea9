/*
 * Single-field condition that holds a field source, an Operation and up to two FieldValues, all
 * read and written natively.
 */
package com.talrivo.libpipeliner.orm.criteria;

import com.talrivo.libpipeliner.metadata.FieldValue;

public class FilterCondition extends Condition {
	/**
	 * These static checks sort an Operation into unary, binary or ternary, which callers can use
	 * to tell whether getFieldValue and getSecondValue carry values.
	 */
	public native static boolean isUnaryOperation(Operation operation);
	public native static boolean isTernaryOperation(Operation operation);
	public native static boolean isBinaryOperation(Operation operation);
	protected FilterCondition(long p) {
		super(p);
	}
	public native FieldSource getFieldSource();
	public native FieldValue getFieldValue();
	public native Operation getOperation();
	public native FieldValue getSecondValue();
	public native void set_fieldSource(FieldSource fieldSource);
	public native void set_fieldValue(FieldValue fieldValue);
	public native void set_operation(Operation operation);
	public native void set_secondValue(FieldValue secondValue);
}
