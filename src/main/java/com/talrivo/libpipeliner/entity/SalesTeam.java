/*
 * Wraps a native pointer through CppBackedClass directly, not AbstractEntity, and can serve as a
 * FeedEntityRecipient.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.CppBackedClass;

public class SalesTeam extends CppBackedClass implements FeedEntityRecipient {

    protected SalesTeam(long cppPointer) {
        super(cppPointer);
    }
}
