// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.services.domain.document.DocumentRestrictions;

import org.json.JSONArray;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** DocumentRestrictions: the upload restrictions of documents.json. */
@Implements(value = DocumentRestrictions.class, callNativeMethodsByDefault = true)
public class ShadowDocumentRestrictions extends ShadowCppBackedClass {
    @Implementation
    protected boolean useAllowedExtensionsList() {
        return ShadowDocumentManager.settings().optBoolean("useAllowedList");
    }

    @Implementation
    protected String[] getAllowedExtensions() {
        return extensions("allowed");
    }

    @Implementation
    protected String[] getDeniedExtensions() {
        return extensions("denied");
    }

    /** In MB. */
    @Implementation
    protected int getFileSizeLimit() {
        return ShadowDocumentManager.settings().optInt("sizeLimitMb");
    }

    /** The list's extensions, each with its leading dot. */
    static String[] extensions(String list) {
        JSONArray a = ShadowDocumentManager.settings().optJSONArray(list);
        String[] result = new String[a.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = a.optString(i);
        }
        return result;
    }
}
