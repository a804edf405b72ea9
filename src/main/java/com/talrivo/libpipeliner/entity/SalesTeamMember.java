/*
 * Native-backed entity that can act as a FeedEntityRecipient; SalesUnit extends it.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class SalesTeamMember extends AbstractEntity implements FeedEntityRecipient {

    protected SalesTeamMember(long cppPointer) {
        super(cppPointer);
    }
}
