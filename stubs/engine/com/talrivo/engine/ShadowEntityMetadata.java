// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.metadata.EntityMetadata;
import com.talrivo.libpipeliner.metadata.EntityMetadataException;
import com.talrivo.libpipeliner.metadata.LookupFieldDetailTabDescriptor;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.Iterator;

/** EntityMetadata: an entity type of metadata.json. */
@Implements(value = EntityMetadata.class, callNativeMethodsByDefault = true)
public class ShadowEntityMetadata extends ShadowCppBackedClass {
    String type;

    static EntityMetadata of(String type) {
        EntityMetadata m = Natives.make(EntityMetadata.class);
        Shadow.<ShadowEntityMetadata>extract(m).type = type;
        return m;
    }

    @Implementation
    protected String getEntityName() {
        return type;
    }

    /** The field whose "api" (else whose name) is apiName. */
    @Implementation
    protected FieldMetadata getFieldByApiName(String apiName) throws EntityMetadataException {
        JSONObject fields = Engine.meta(type) == null ? new JSONObject() : Engine.meta(type).optJSONObject("fields");
        for (Iterator<String> names = fields.keys(); names.hasNext(); ) {
            String name = names.next();
            if (apiName.equals(fields.optJSONObject(name).optString("api", name))) {
                return ShadowFieldMetadata.of(type, name);
            }
        }
        throw Natives.make(EntityMetadataException.class, type + " has no field " + apiName);
    }

    /** No field of metadata.json is a lookup field with a detail tab. */
    @Implementation
    protected LookupFieldDetailTabDescriptor[] getDetailTabDescriptors() {
        return new LookupFieldDetailTabDescriptor[0];
    }
}
