/*
 * Contract for entities that expose sharing settings, with the same permission entity view as
 * IHasFeed.
 */
package com.talrivo.libpipeliner.entity.features;

import com.talrivo.libpipeliner.entity.PermissionEntity;
import com.talrivo.libpipeliner.orm.AbstractEntityInterface;

public interface IHasSharing extends AbstractEntityInterface {
    PermissionEntity asEntity();
    SharingFeature sharing();
}
