/*
 * Native-backed quote process that groups quote types and Step stages, with shortcuts to the first
 * and final stage.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.libpipeliner.orm.AbstractEntity;

public class QuoteProcess extends AbstractEntity {

    protected QuoteProcess(long cppPointer) {
        super(cppPointer);
    }

    public native String getName();

    public native Collection<QuoteType> getQuoteTypes();

    /**
     * Takes a Client and returns an array, whereas getQuoteTypes returns the full collection with
     * no client filter argument.
     */
    public native QuoteType[] getAllowedQuoteTypes(Client client);

    public native Collection<Step> getStages();

    public native Step getFirstStage();

    public native Step getFinalStage();
}
