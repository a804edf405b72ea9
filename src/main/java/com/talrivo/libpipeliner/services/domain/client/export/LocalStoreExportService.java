/*
 * Declares a native export of the local store. Callers can query its size, write it to the
 * document folder or send it to a server with a callback, send an error report, or cancel.
 */
package com.talrivo.libpipeliner.services.domain.client.export;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.DomainException;
import com.talrivo.libpipeliner.callbacks.Callback_callback_1;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;

public class LocalStoreExportService extends CppBackedClass {

    protected LocalStoreExportService(long cPtr) {
        super(cPtr);
    }

    public native long getExportSize();

    public native String storeToDocumentFolder(Callback_callback_1 callback) throws DomainException;

    /**
     * Like storeToDocumentFolder it takes a callback and returns a String, but it also declares
     * RemoteLoadException.
     */
    public native String sendToServer(Callback_callback_1 callback) throws DomainException, RemoteLoadException;

    public native void sendErrorReport(String description, String exportJson) throws RemoteLoadException;

    public native void cancel();
}
