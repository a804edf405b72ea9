/*
 * Two values that select the link or the other entity side on association conditions.
 */
package com.talrivo.libpipeliner.orm.criteria;

public enum ManyToManyEntity {
	LinkEntity, OtherEntity
}
