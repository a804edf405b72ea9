package com.talrivo.libpipeliner;

import java.util.HashMap;
import java.util.Map;

// Base class for Java objects backed by a native C++ object; keeps a map from native pointers to their Java counterparts.
public class CppBackedClass {
    static {
        // Dependencies are loaded before the libraries that link against them, ending with the
        // main native library.
        System.loadLibrary("c++_shared");
        System.loadLibrary("PocoFoundation");
        System.loadLibrary("PocoXML");
        System.loadLibrary("PocoZip");
        System.loadLibrary("PocoUtil");
        System.loadLibrary("PocoCrypto");
        System.loadLibrary("PocoNet");
        System.loadLibrary("PocoNetSSL");
        System.loadLibrary("libPipelinerAndroid");

        globalObjectMap = new HashMap<>();
    }

    // The following private helpers are used by the native library.
    private static boolean javaObjectExists(long nativePointer) {
        return globalObjectMap.containsKey(nativePointer);
    }

    private static void storeJavaObject(long nativePointer, CppBackedClass javaObject) {
        globalObjectMap.put(nativePointer, javaObject);
    }

    private static CppBackedClass getExistingJavaObject(long nativePointer) {
        return globalObjectMap.get(nativePointer);
    }

    /**
     * Marks the Java wrapper as deleted before dropping it from the map, so code still holding the
     * wrapper can detect this through hasDeletedPointer.
     */
    private static void unlinkFromJavaObject(long nativePointer) {
        if(javaObjectExists(nativePointer)) {
            getExistingJavaObject(nativePointer).wasDeleted = true;
        }

        globalObjectMap.remove(nativePointer);
    }


    /**
     * Keyed by native pointer, holding at most one Java wrapper per native object.
     */
    private static Map<Long, CppBackedClass> globalObjectMap;

    private long nativePointer;
    private boolean wasDeleted;

    protected CppBackedClass(long nativePointer) {
        this.nativePointer = nativePointer;
    }

    // True once the native object behind this instance has been unlinked.
    public boolean hasDeletedPointer() {
        return wasDeleted;
    }
}
