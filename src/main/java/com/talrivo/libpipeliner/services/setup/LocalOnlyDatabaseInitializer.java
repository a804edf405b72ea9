/*
 * DatabaseInitializer subtype that only forwards its handle. InMemoryDatabaseInitializer extends
 * it.
 */
package com.talrivo.libpipeliner.services.setup;

public class LocalOnlyDatabaseInitializer extends DatabaseInitializer {
    protected LocalOnlyDatabaseInitializer(long handle_) { super(handle_); }
}
