/*
 * FeedComment subtype with no members beyond a constructor that forwards its long handle.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.FeedComment;

public class ActivityComment extends FeedComment {

	protected ActivityComment(long cppPointerToCreate) {
		super(cppPointerToCreate);
	}

}
