/*
 * Serializable description of a remote file that RemoteEmail.getCloudObjects returns, with id,
 * name, size, MIME type, URL, object type and icon.
 */
package com.talrivo.libpipeliner.entity.remote;

import com.talrivo.libpipeliner.constants.CloudObjectTypeEnum;
import com.talrivo.libpipeliner.constants.DocumentIcon;
import com.talrivo.libpipeliner.metadata.Uuid;

import java.io.Serializable;

public class RemoteCloudObject implements Serializable {
    public Uuid id;
    public String name;
    public long size;
    public String mimeType;
    public String url;
    public CloudObjectTypeEnum type;
    public DocumentIcon icon;

    /**
     * Assigns every field as given without validation; the object fields may be null, but size is
     * a primitive long and cannot be.
     */
    public RemoteCloudObject(Uuid id,
                             String name,
                             long size,
                             String mimeType,
                             String url,
                             CloudObjectTypeEnum type,
                             DocumentIcon icon) {
        this.id = id;
        this.name = name;
        this.size = size;
        this.mimeType = mimeType;
        this.url = url;
        this.type = type;
        this.icon = icon;
    }
}
