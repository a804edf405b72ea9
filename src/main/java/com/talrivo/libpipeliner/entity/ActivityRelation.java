/*
 * FeedRelation subtype that adds a single native getter, getActivity, which returns an Activity.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.entity.bases.FeedRelation;

public class ActivityRelation extends FeedRelation {

	protected ActivityRelation(long cppPointerToCreate) {
		super(cppPointerToCreate);
	}
	public native Activity getActivity();
}
