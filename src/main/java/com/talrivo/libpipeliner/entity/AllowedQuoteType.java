/*
 * Read-only entity pairing a QuoteType with a MasterRight, with the same shape as AllowedLeadType.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class AllowedQuoteType extends AbstractEntity {

    protected AllowedQuoteType(long cppPointerToCreate) {
		super(cppPointerToCreate);
	}

	public native MasterRight getMasterRights();
    public native QuoteType getQuoteType();

}
