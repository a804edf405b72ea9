/*
 * Static holder for the application Context and an optional document repository path, giving asset
 * reads and platform info. setApplicationContextFrom must be called first: otherwise the asset
 * methods throw a RuntimeException, and getDocumentRepositoryPath dereferences a null context when
 * no path was set. Binary assets are read into a buffer sized by available(), and text assets
 * decode that buffer as UTF-8.
 */
package com.talrivo.libpipeliner;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;

public class GlobalApplicationState {
    private static String documentRepositoryPath;
    private static Context applicationContext;

    public static void setApplicationContextFrom(Context srcContext) {
        // Keeps the application-wide context rather than the context the caller passed in.
        applicationContext = srcContext.getApplicationContext();
    }

    public static AssetManager getAssetManager() {
        if (applicationContext == null) {
            throw new RuntimeException("Application context has not been initialized yet.");
        } else {
            return applicationContext.getAssets();
        }
    }

    public static boolean assetExists(String filename) {
        boolean result = true;

        try {
            // If the context was never set, the RuntimeException escapes here, because only
            // IOException is turned into false.
            AssetManager am = getAssetManager();
            InputStream is = am.open(filename);
            is.close();
        } catch (IOException e) {
            result = false;
        }

        return result;
    }

    public static String readTextAsset(String filename) throws IOException {
        byte[] buffer = readBinaryAsset(filename);

        return new String(buffer, "UTF-8");
    }

    /**
     * Returns a buffer of available() bytes, filled by reading until it is full or the stream ends.
     */
    public static byte[] readBinaryAsset(String filename) throws IOException {
        AssetManager am = getAssetManager();
        InputStream is = am.open(filename);
        int size = is.available();
        byte[] buffer = new byte[size];

        // Loops because read may return fewer bytes than asked; if the stream ends early, the rest
        // of the buffer stays zero.
        int offset = 0;
        while (offset < size) {
            int count = is.read(buffer, offset, size - offset);
            if (count < 0) {
                break;
            }
            offset += count;
        }

        is.close();

        return buffer;
    }

    public static String getPlatformVersion() {
        return Build.VERSION.RELEASE;
    }
    
    public static String getDocumentRepositoryPath() {
    	// With no path set, falls back to the app's external files directory.
    	if (documentRepositoryPath == null) {
            return applicationContext.getExternalFilesDir(null).getPath();    		
    	} else {
    		return documentRepositoryPath;
    	}
    }
    
    public static void setDocumentRepositoryPath(String path) {
    	documentRepositoryPath = path;
    }
}
