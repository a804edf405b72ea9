/*
 * In-memory variant in the DatabaseInitializer hierarchy. It only forwards its handle to
 * LocalOnlyDatabaseInitializer.
 */
package com.talrivo.libpipeliner.services.setup;

public class InMemoryDatabaseInitializer extends LocalOnlyDatabaseInitializer {
    protected InMemoryDatabaseInitializer(long handle_) { super(handle_); }
}
