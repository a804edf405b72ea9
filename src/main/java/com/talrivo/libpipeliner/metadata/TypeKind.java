/*
 * Lists seven kinds of type, from ENUM through LIST, as plain constants.
 */
package com.talrivo.libpipeliner.metadata;

public enum  TypeKind {
	ENUM,
	INPUT_OBJECT,
	INTERFACE,
	OBJECT,
	SCALAR,
	UNION,
	LIST
}
