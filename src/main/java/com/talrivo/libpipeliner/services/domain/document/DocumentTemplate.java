/*
 * Serializable description of one document template, holding its Uuid, file name, MIME type and
 * icon; the constructor keeps each reference as given, and the fields stay public.
 */
package com.talrivo.libpipeliner.services.domain.document;

import com.talrivo.libpipeliner.constants.DocumentIcon;
import com.talrivo.libpipeliner.metadata.Uuid;

import java.io.Serializable;

public class DocumentTemplate implements Serializable {

    public Uuid id;
    public String filename;
    public String mimeType;
    public DocumentIcon icon;

    public DocumentTemplate(Uuid id, String filename, String mimeType, DocumentIcon icon) {
        this.id = id;
        this.filename = filename;
        this.mimeType = mimeType;
        this.icon = icon;
    }
}
