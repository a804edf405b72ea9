/*
 * Pairs a filename with a URL string, both kept as given in public fields.
 */
package com.talrivo.libpipeliner.profile.result.data;

import java.io.Serializable;

public class AttachmentsPictureEntity_val implements Serializable {
    public String filename;
    public String url;

    public AttachmentsPictureEntity_val(String filename, String url) {
        this.filename = filename;
        this.url = url;
    }
}
