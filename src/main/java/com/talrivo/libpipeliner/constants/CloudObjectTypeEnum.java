/*
 * Maps storage and link kinds to integer codes, and getValue and getItem convert in each direction
 * by comparing codes, not ordinals.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum CloudObjectTypeEnum {
    /**
     * This constant's code is -1 while its ordinal is 0, so ordinal() and getValue() differ here,
     * and 0 is not a code at all: getItem(0) throws while getItem(-1) returns S3FileUpload.
     */
    S3FileUpload(-1),
    S3File(1),
    S3Image(2),
    GoogleDriveFile(3),
    OneDriveFile(4),
    BoxFile(5),
    DropboxFile(6),
    SharepointFile(7),
    ExternalURL(8),
    AlfrescoFile(9),
    UrlFile(10);

    private int value;

    public static CloudObjectTypeEnum getItem(int v) {
        for (CloudObjectTypeEnum e : CloudObjectTypeEnum.values()) {
            if (e.getValue() == v) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum CloudObjectTypeEnum has no value corresponding to integer value " + v);
    }

    CloudObjectTypeEnum(int value) {
        this.value = value;
    };

    public int getValue() {
        return value;
    };
}
