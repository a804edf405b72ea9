/*
 * Three kinds of string a FieldSource value can hold: id, API name or column name.
 */
package com.talrivo.libpipeliner.orm.criteria;

public enum FieldSourceType {
	Id, ApiName, ColumnName
}
