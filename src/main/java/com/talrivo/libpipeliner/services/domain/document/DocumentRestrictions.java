/*
 * Native view of document upload limits: an enable flag, whether an allow-list applies, allowed
 * and denied extensions, and a size limit as an int. It also offers a clean call.
 */
package com.talrivo.libpipeliner.services.domain.document;

import com.talrivo.libpipeliner.CppBackedClass;

public class DocumentRestrictions extends CppBackedClass {
    /**
     * cPtr is passed unchanged to CppBackedClass.
     */
    protected DocumentRestrictions(long cPtr) {
        super(cPtr);
    }

    public native boolean isDocumentUploadEnabled();
    public native boolean useAllowedExtensionsList();
    public native String[] getAllowedExtensions();
    public native String[] getDeniedExtensions();
    public native int getFileSizeLimit();
    public native void clean();
}
