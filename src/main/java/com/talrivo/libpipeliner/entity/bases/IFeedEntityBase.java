/*
 * Marker interface with no members; it only adds AbstractEntityInterface to the types that
 * implement it.
 */
package com.talrivo.libpipeliner.entity.bases;

import com.talrivo.libpipeliner.orm.AbstractEntityInterface;

public interface IFeedEntityBase extends AbstractEntityInterface {

}
