/*
 * Serializable value that pairs a section Uuid with a name. The constructor sets both public
 * fields, but they stay mutable afterwards.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.metadata.Uuid;

import java.io.Serializable;

public class ProductSection implements Serializable {
    public Uuid id;
    public String name;

    public ProductSection(Uuid id, String name) {
        this.id = id;
        this.name = name;
    }
}
