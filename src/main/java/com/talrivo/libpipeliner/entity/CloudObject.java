/*
 * Native-backed entity describing a document: URL, filename, MIME type, size, type, template flag
 * and linked entity. It also has one boolean check for each storage provider, plus
 * isIntegrationDocument.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.constants.CloudObjectTypeEnum;
import com.talrivo.libpipeliner.constants.DocumentIcon;
import com.talrivo.libpipeliner.orm.AbstractEntity;

public class CloudObject extends AbstractEntity {
    protected CloudObject(long cppPointerToCreate) { super(cppPointerToCreate); }

    public native String getUrl();
    public native String getFilename();
    /**
     * Static, so an icon can be picked from a MIME type string before any CloudObject exists;
     * getIcon returns the icon for this object.
     */
    public static native DocumentIcon iconFromMimeType(String mimeType);
    public native DocumentIcon getIcon();
    public native String getMimeType();
    public native int getSize();
    public native CloudObjectTypeEnum getType();
    public native boolean isTemplate();
    public native boolean isAlfrescoDocument();
    public native boolean isOneDriveDocument();
    public native boolean isSharepointDocument();
    public native boolean isBoxDocument();
    public native boolean isDropboxDocument();
    public native boolean isGoogleDriveDocument();
    public native boolean isIntegrationDocument();
    public native AbstractEntity getLinkedEntity();
}
