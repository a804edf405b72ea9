// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.constants.CloudObjectTypeEnum;
import com.talrivo.libpipeliner.constants.DocumentIcon;
import com.talrivo.libpipeliner.entity.CloudObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** CloudObject: a document stored with the server (ShadowDocumentManager): its file name, size, type and icon. */
@Implements(value = CloudObject.class, callNativeMethodsByDefault = true)
public class ShadowCloudObject extends ShadowAbstractEntity {
    @Implementation
    protected String getFilename() {
        return str("filename");
    }

    @Implementation
    protected String getMimeType() {
        return str("mime_type");
    }

    @Implementation
    protected int getSize() {
        return integer("size");
    }

    @Implementation
    protected DocumentIcon getIcon() {
        return DocumentIcon.getItem(integer("icon"));
    }

    @Implementation
    protected CloudObjectTypeEnum getType() {
        return CloudObjectTypeEnum.getItem(integer("type"));
    }

    /** Only documents held by the server itself (S3) are not integration documents. */
    @Implementation
    protected boolean isIntegrationDocument() {
        return getType() != CloudObjectTypeEnum.S3File && getType() != CloudObjectTypeEnum.S3Image;
    }
}
