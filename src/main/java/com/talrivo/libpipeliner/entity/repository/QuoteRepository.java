/*
 * Quote repository that adds nothing to FormEditableEntityRepository beyond passing its handle up.
 */
package com.talrivo.libpipeliner.entity.repository;

import com.talrivo.libpipeliner.entity.Quote;

public class QuoteRepository extends FormEditableEntityRepository<Quote> {
	protected QuoteRepository(long handle) {
		super(handle);
	}

}
