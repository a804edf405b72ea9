/*
 * Condition that carries a raw SQL expression, a joins string, and a map from parameter names to
 * FieldValue bindings. All three are held on the native object.
 */
package com.talrivo.libpipeliner.orm.criteria;

import com.talrivo.libpipeliner.metadata.FieldValue;

import java.util.Map;

public class SqlFilterCondition extends Condition {
	protected SqlFilterCondition(long p) {
		super(p);
	}
	public native String getJoins();
	public native Map<String, FieldValue> getParametersToBind();
	public native String getSqlExpression();
	public native void set_joins(String joins);
	public native void set_parametersToBind(Map<String, FieldValue> parametersToBind);
	public native void set_sqlExpression(String sqlExpression);
}
