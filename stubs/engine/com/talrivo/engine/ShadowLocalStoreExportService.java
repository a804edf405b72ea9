// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.callbacks.Callback_callback_1;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.services.domain.client.export.LocalStoreExportService;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;

/**
 * LocalStoreExportService: the export of the connected space's local database is its records as
 * JSON, one line each. sendToServer uploads it (Engine.inbox: the file name and size), reporting
 * progress record by record from 0 to 1, and returns the uploaded file's name; a cancelled upload
 * returns "". sendErrorReport sends the description with the name of an uploaded export.
 */
@Implements(value = LocalStoreExportService.class, callNativeMethodsByDefault = true)
public class ShadowLocalStoreExportService extends ShadowCppBackedClass {
    private volatile boolean cancelled;

    private static String export() {
        StringBuilder json = new StringBuilder();
        for (AbstractEntity e : Engine.store().all()) {
            ShadowAbstractEntity s = ShadowAbstractEntity.of(e);
            json.append(new JSONObject(s.values)).append('\n');
        }
        return json.toString();
    }

    @Implementation
    protected long getExportSize() {
        return export().getBytes(StandardCharsets.UTF_8).length;
    }

    @Implementation
    protected String sendToServer(Callback_callback_1 callback) {
        cancelled = false;
        int count = Engine.store().all().size();
        for (int i = 1; i <= count && !cancelled; i++) {
            callback.callback((double) i / count);
        }
        if (cancelled) {
            return "";
        }
        String name = Engine.space + "-" + System.currentTimeMillis() + ".json";
        Engine.inbox.add("export: " + name + " | " + getExportSize() + " bytes");
        return name;
    }

    @Implementation
    protected void sendErrorReport(String description, String exportJson) {
        Engine.inbox.add("error report: " + exportJson + " | " + description);
    }

    @Implementation
    protected void cancel() {
        cancelled = true;
    }
}
