package com.talrivo.libpipeliner.profile;

import com.talrivo.libpipeliner.SqliteSyncException;

/**
 * Exception wrapper for settings operations and management.
 */
public class ProfileException extends SqliteSyncException {
	/**
	 * Protected; p and what pass unchanged to SqliteSyncException.
	 */
	protected ProfileException(long p, String what) {
		super(p, what);
	}
}
