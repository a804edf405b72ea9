/*
 * Java face of a native importer whose single call takes contact data, image bytes and a Client
 * used as the import log, and returns an ImportResult.
 */
package com.talrivo.libpipeliner.services.domain.importing;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.entity.Client;

public class EntityImportManager extends CppBackedClass {
    protected EntityImportManager(long nativePointer) {
        super(nativePointer);
    }
    
    public native ImportResult importContact(ContactImportData contactImportData, byte[] image, Client importLog);
}
