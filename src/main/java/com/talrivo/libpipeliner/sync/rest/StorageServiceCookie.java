/*
 * Serializable name and value pair for a storage service cookie, held in public mutable fields.
 */
package com.talrivo.libpipeliner.sync.rest;

import java.io.Serializable;

public class StorageServiceCookie implements Serializable {
    public StorageServiceCookie(String _name, String _value){
        name = _name;
        value = _value;
    }

    public String name;
    public String value;
}
