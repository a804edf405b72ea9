package com.talrivo.libpipeliner.services.setup;

import java.io.Serializable;

/**
 * The proxy part of a Configuration. Nothing on the Java side reads or sets its content, so it is
 * only passed through.
 */
public class ProxyConfiguration implements Serializable {
}
