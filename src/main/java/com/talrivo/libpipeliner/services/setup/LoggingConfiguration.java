/*
 * Serializable logging switches: a master enable flag, console, file and network targets, each
 * with its own file name or URL, plus flags for throwing on errors and logging database queries.
 */
package com.talrivo.libpipeliner.services.setup;

import java.io.Serializable;

public class LoggingConfiguration implements Serializable {

    public boolean enableLogging;
    public boolean logToConsole;

    public boolean logToFile;
    /**
     * Paired with logToFile, just as url below is paired with logToNetwork.
     */
    public String fileName;

    public boolean logToNetwork;
    public String url;

    public boolean throwOnErrors;

    public boolean logDatabaseQueries;

    /**
     * Eight positional arguments, six of them booleans. The order must match the field groups,
     * because a swapped boolean still compiles.
     */
    public LoggingConfiguration(boolean enableLogging_, boolean logToConsole_, boolean logToFile_, String fileName_, boolean logToNetwork_, String url_, boolean throwOnErrors_, boolean logDatabaseQueries_) {
        enableLogging = enableLogging_;
        logToConsole = logToConsole_;
        logToFile = logToFile_;
        fileName = fileName_;
        logToNetwork = logToNetwork_;
        url = url_;
        throwOnErrors = throwOnErrors_;
        logDatabaseQueries = logDatabaseQueries_;
    }

    /**
     * Native presets for production and development, an alternative to setting each flag by hand.
     */
    public static native LoggingConfiguration productionConfig();
    public static native LoggingConfiguration developmentConfig();
}
