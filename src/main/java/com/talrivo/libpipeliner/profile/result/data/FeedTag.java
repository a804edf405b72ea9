/*
 * Holds a tag's id, name and an int color, stored as given with no range check on color.
 */
package com.talrivo.libpipeliner.profile.result.data;

import com.talrivo.libpipeliner.metadata.Uuid;

import java.io.Serializable;

public class FeedTag implements Serializable {
    public Uuid id;
    public String name;
    public int color;

    public FeedTag(Uuid id, String name, int color) {
        this.id = id;
        this.name = name;
        this.color = color;
    }
}
