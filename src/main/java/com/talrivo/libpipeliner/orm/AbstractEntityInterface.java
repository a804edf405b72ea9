/*
 * Marker interface with no members of its own; it only ties entities to DisplayableItem.
 */
package com.talrivo.libpipeliner.orm;

import com.talrivo.libpipeliner.entity.DisplayableItem;

public interface AbstractEntityInterface extends DisplayableItem {
}
