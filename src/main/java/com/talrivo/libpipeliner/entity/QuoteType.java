/*
 * Native-backed quote type that points to a QuoteProcess, the class whose getQuoteTypes lists
 * quote types.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.BaseEntityType;

public class QuoteType extends BaseEntityType {

    protected QuoteType(long cppPointer) {
        super(cppPointer);
    }

    public native QuoteProcess getQuoteProcess();

}
