/*
 * Exception built from a handle and a code string, both passed unchanged to SqliteSyncException.
 */
package com.talrivo.libpipeliner.forms;

import com.talrivo.libpipeliner.SqliteSyncException;

public class FormParserException extends SqliteSyncException {

	protected FormParserException(long handle, String code) {
		super(handle, code);
	}
}
