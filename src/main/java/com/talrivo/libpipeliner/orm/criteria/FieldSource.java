/*
 * Serializable pair of a FieldSourceType and a string that conditions use to refer to a field.
 */
package com.talrivo.libpipeliner.orm.criteria;

import java.io.Serializable;

public class FieldSource implements Serializable {
	public FieldSource(FieldSourceType type, String value) {
		this.type = type;
		this.value = value;
	}
	public FieldSourceType type;
	public String value;
}
