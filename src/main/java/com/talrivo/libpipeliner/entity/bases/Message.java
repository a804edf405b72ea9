/*
 * Abstract permission entity that declares no methods. It joins the feed and sharing interfaces,
 * so code typed against IHasFeed or IHasSharing can take any message.
 */
package com.talrivo.libpipeliner.entity.bases;

import com.talrivo.libpipeliner.entity.PermissionEntity;
import com.talrivo.libpipeliner.entity.features.IHasFeed;
import com.talrivo.libpipeliner.entity.features.IHasSharing;

public abstract class Message extends PermissionEntity implements IFeedEntityBase, IHasFeed, IHasSharing {
	protected Message(long nativePtr) {
		super(nativePtr);
	}
}
