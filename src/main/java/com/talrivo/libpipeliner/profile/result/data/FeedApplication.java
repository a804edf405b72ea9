/*
 * Holds an application's identifier and name, assigned directly by the constructor.
 */
package com.talrivo.libpipeliner.profile.result.data;

import com.talrivo.libpipeliner.metadata.Uuid;

import java.io.Serializable;

public class FeedApplication implements Serializable {

    public Uuid id;
    public String name;

    public FeedApplication(Uuid id, String name) {
        this.id = id;
        this.name = name;
    }
}
