/*
 * Contract for entities that expose a feed and also a view of themselves as a permission entity.
 */
package com.talrivo.libpipeliner.entity.features;

import com.talrivo.libpipeliner.entity.PermissionEntity;
import com.talrivo.libpipeliner.orm.AbstractEntityInterface;

public interface IHasFeed extends AbstractEntityInterface {
    PermissionEntity asEntity();
    Feed feed();
}
