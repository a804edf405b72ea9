/*
 * Describes an entity linked to a feed item: type string, id, label, API name, plus availability
 * and read-only flags. All six are stored unchanged; the booleans sit third and sixth in the
 * constructor, so mix-ups compile.
 */
package com.talrivo.libpipeliner.profile.result.data;

import com.talrivo.libpipeliner.metadata.Uuid;

import java.io.Serializable;

public class FeedLinkedEntity_val implements Serializable {
    public String entity;
    public Uuid id;
    public boolean isAvailable;
    public String label;

    public String entityApiName;
    public boolean isReadonly;

    public FeedLinkedEntity_val(String entity, Uuid id, boolean isAvailable, String label, String entityApiName, boolean isReadonly) {

        this.entity = entity;
        this.id = id;
        this.isAvailable = isAvailable;
        this.label = label;

        this.entityApiName = entityApiName;
        this.isReadonly = isReadonly;

    }
}
