/*
 * Serializable setup values for the service container: server and accounts URLs, logging and proxy
 * settings, and a debug-id flag. Static native methods supply a shorter factory, version and
 * product-family numbers, and a pair of server and accounts URLs for each named environment.
 */
package com.talrivo.libpipeliner.services.setup;

import java.io.Serializable;

public class Configuration implements Serializable {
    public String serverUrl;
    public String accountsUrl;
    public LoggingConfiguration logging;

    public ProxyConfiguration proxyConfig;
    public boolean useDebugIds;

    public Configuration(String serverUrl_, String accountsUrl_, LoggingConfiguration logging_, ProxyConfiguration proxyConfig_, boolean useDebugIds_) {
        serverUrl = serverUrl_;
        accountsUrl = accountsUrl_;
        logging = logging_;
        proxyConfig = proxyConfig_;
        useDebugIds = useDebugIds_;
    }

    /**
     * Native factory taking only the two URLs and the logging settings. Unlike the constructor, it
     * receives no proxy configuration or debug-id flag.
     */
    public static native Configuration simple(String serverUrl, String accountsUrl, LoggingConfiguration logging);

    /**
     * The minimal version is a double, while both product-family values are ints.
     */
    public static native double getMinimalVersion();
    public static native int getMinimalProductFamily();
    public static native int getProductFamily();

    /**
     * Each environment has an accounts URL getter next to a server URL getter, matching the
     * accountsUrl and serverUrl fields.
     */
    public static native String getAccountsProductionUrl();
    public static native String getProductionUrl();

    public static native String getAccountsStagingUrl();
    public static native String getStagingUrl();

    public static native String getAccountsStaging2Url();
    public static native String getStaging2Url();

    public static native String getAccountsDevelopmentUrl();
    public static native String getDevelopmentUrl();

    public static native String getAccountsDevelopmen5tUrl();
    public static native String getDevelopment5Url();
}
