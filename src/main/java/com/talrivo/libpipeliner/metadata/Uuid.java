/*
 * Wraps an identifier string in a serializable, publicly mutable holder.
 */
package com.talrivo.libpipeliner.metadata;

import java.io.Serializable;

public class Uuid implements Serializable {

    public String uuid;

    public Uuid(String uuid) {
        this.uuid = uuid;
    }
}
