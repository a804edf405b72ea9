/*
 * Memo comment entity that adds nothing to FeedComment beyond its key-passing constructor.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.FeedComment;

public class MemoComment extends FeedComment {

    protected MemoComment(long keyId) {
        super(keyId);
    }
}
