/*
 * Abstract relation joining a feed-linked entity to an IHasFeed entity.
 */
package com.talrivo.libpipeliner.entity.bases;

import com.talrivo.libpipeliner.entity.FeedLinkedEntity;
import com.talrivo.libpipeliner.entity.FormEditableEntityRelation;
import com.talrivo.libpipeliner.entity.features.IHasFeed;
import com.talrivo.libpipeliner.metadata.Uuid;

public abstract class FeedRelation extends FormEditableEntityRelation {
	protected FeedRelation(long nativePtr) {
		super(nativePtr);
	}

	public native FeedLinkedEntity getLinkedEntity();
	public native IHasFeed getFeedEntity();
	/**
	 * Each side can be read either as an entity or as its Uuid; these are separate native calls,
	 * and Java does not derive one from the other.
	 */
	public native Uuid getLinkedEntityId();
	public native Uuid getFeedEntityId();
	public native boolean isReadonly();
}
