/*
 * Static native factories that build this package's condition objects from a field source, an
 * operation and zero to two values. The assoc variants mirror the plain ones but take an
 * association source ahead of the field source, and they return AssociationCondition or
 * AssociationInCondition in place of FilterCondition or InCondition. The and_, or_ and not_
 * factories take Conditions, so results of the other factories can nest inside them to any depth.
 */
package com.talrivo.libpipeliner.orm.criteria;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.metadata.FieldValue;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.AbstractEntity;

import java.util.List;

public class Cond extends CppBackedClass {
	protected Cond(long p) {
		super(p);
	}
	/**
	 * The cond overloads differ by how many values they carry: none, one, or a value plus a second
	 * value. The String and int overloads take a plain value in place of a FieldValue.
	 */
	public native static FilterCondition cond(FieldSource fieldSource, Operation operation);
	public native static FilterCondition cond(FieldSource fieldSource, Operation operation, FieldValue value);
	public native static FilterCondition cond(FieldSource fieldSource, Operation operation, FieldValue value, FieldValue secondValue);
	public native static FilterCondition cond(FieldSource fieldSource, Operation operation, String value);
	public native static FilterCondition cond(FieldSource fieldSource, Operation operation, int value);
	public native static AssociationCondition assocCond(FieldSource associationSource, FieldSource fieldSource, Operation operation, FieldValue value, FieldValue secondValue);
	public native static AssociationCondition assocCond(FieldSource associationSource, FieldSource fieldSource, Operation operation, FieldValue value);
	public native static AssociationCondition assocCond(FieldSource associationSource, FieldSource fieldSource, Operation operation);
	public native static AssociationCondition assocCond(FieldSource associationSource, FieldSource fieldSource, Operation operation, int value);
	public native static AssociationCondition assocCond(FieldSource associationSource, FieldSource fieldSource, Operation operation, String value);
	/**
	 * Builds an InCondition from a List of ids; assocIn below does the same through an association
	 * source.
	 */
	public native static InCondition in(FieldSource fieldSource, List<Uuid> ids);
	public native static AssociationInCondition assocIn(FieldSource associationSource, FieldSource fieldSource, List<Uuid> ids);
	/**
	 * Shortcuts that take no Operation argument: equals_ and doesNotEqual offer the same
	 * FieldValue, String and int choices as cond.
	 */
	public native static FilterCondition equals_(FieldSource fieldSource, FieldValue value);
	public native static FilterCondition equals_(FieldSource fieldSource, String value);
	public native static FilterCondition equals_(FieldSource fieldSource, int value);
	public native static AssociationCondition assocEquals(FieldSource associationSource, FieldSource fieldSource, FieldValue value);
	public native static AssociationCondition assocEquals(FieldSource associationSource, FieldSource fieldSource, String value);
	public native static AssociationCondition assocEquals(FieldSource associationSource, FieldSource fieldSource, int value);
	public native static FilterCondition doesNotEqual(FieldSource fieldSource, FieldValue value);
	public native static FilterCondition doesNotEqual(FieldSource fieldSource, String value);
	public native static FilterCondition doesNotEqual(FieldSource fieldSource, int value);
	/**
	 * and_ and or_ accept any Condition subtype in the list, including other compound results, so
	 * groups can be nested.
	 */
	public native static AndCondition and_(List<Condition> conditions);
	public native static NotCondition not_(Condition condition);
	public native static OrCondition or_(List<Condition> conditions);
	/**
	 * notDeleted takes no field or value arguments, and isNot takes an entity in place of a field
	 * source.
	 */
	public native static FilterCondition notDeleted();
	public native static IsChildOfCondition isChildOf(FieldSource associationSource, Uuid rootParentId);
	public native static FilterCondition isNot(AbstractEntity entity);
}
