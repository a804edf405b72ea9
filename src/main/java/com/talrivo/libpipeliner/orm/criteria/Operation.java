/*
 * Operators stored on a FilterCondition and passed to the Cond factories and the arity checks.
 */
package com.talrivo.libpipeliner.orm.criteria;

public enum Operation {
	Equals,
	DoesNotEqual,
	LessThan,
	GreaterThan,
	LessThanOrEqual,
	GreaterThanOrEqual,
	Contains,
	DoesNotContain,
	IsEmpty,
	IsNotEmpty,
	Between,
	NotBetween,
	Nothing
}
