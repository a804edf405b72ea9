/*
 * Abstract comment entity tying an owner Client and comment text to the entity whose feed it sits
 * in. That entity is typed as IHasFeed, and every accessor is a native get and set pair.
 */
package com.talrivo.libpipeliner.entity.bases;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.features.IHasFeed;
import com.talrivo.libpipeliner.orm.AbstractEntity;

public abstract class FeedComment extends AbstractEntity {
	protected FeedComment(long nativePtr) {
		super(nativePtr);
	}

	public native IHasFeed getEntity();
	public native void setEntity(IHasFeed entity);
	public native Client getOwner();
	public native void setOwner(Client owner);
	public native String getComment();
	public native void setComment(String comment);
}
