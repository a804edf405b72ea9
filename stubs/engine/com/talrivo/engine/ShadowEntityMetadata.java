// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.metadata.EntityMetadata;
import com.talrivo.libpipeliner.metadata.EntityMetadataException;
import com.talrivo.libpipeliner.metadata.LookupFieldDetailTabDescriptor;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.libpipeliner.profile.filter.ProfileEntityType;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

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

    /** The field whose "api" (else whose name) is apiName; else a lookup field of another type that looks up this one (its other end). */
    @Implementation
    protected FieldMetadata getFieldByApiName(String apiName) throws EntityMetadataException {
        JSONObject fields = Engine.meta(type) == null ? new JSONObject() : Engine.meta(type).optJSONObject("fields");
        for (Iterator<String> names = fields.keys(); names.hasNext(); ) {
            String name = names.next();
            if (apiName.equals(fields.optJSONObject(name).optString("api", name))) {
                return ShadowFieldMetadata.of(type, name);
            }
        }
        for (FieldMetadata lookup : lookingUp(type)) {
            if (apiName.equals(lookup.getApiName())) {
                return lookup;
            }
        }
        throw Natives.make(EntityMetadataException.class, type + " has no field " + apiName);
    }

    /** The lookup fields ("lookup": the type they look up) of any type that look up this type. */
    static List<FieldMetadata> lookingUp(String type) {
        List<FieldMetadata> result = new ArrayList<>();
        JSONObject all = (JSONObject) Engine.read("metadata.json");
        for (Iterator<String> types = all.keys(); types.hasNext(); ) {
            String owner = types.next();
            JSONObject fields = all.optJSONObject(owner).optJSONObject("fields");
            for (Iterator<String> names = fields.keys(); names.hasNext(); ) {
                String name = names.next();
                if (type.equals(fields.optJSONObject(name).optString("lookup"))) {
                    result.add(ShadowFieldMetadata.of(owner, name));
                }
            }
        }
        return result;
    }

    /** A tab per lookup field that looks up this type (named by its "tab"): the records of its type pointing at the record. */
    @Implementation
    protected LookupFieldDetailTabDescriptor[] getDetailTabDescriptors() {
        List<LookupFieldDetailTabDescriptor> result = new ArrayList<>();
        for (FieldMetadata lookup : lookingUp(type)) {
            String owner = Shadow.<ShadowFieldMetadata>extract(lookup).type;
            result.add(new LookupFieldDetailTabDescriptor(lookup, ShadowFieldMetadata.field(owner, lookup.getGlobalId()).optString("tab"),
                    List.of(ProfileEntityType.valueOf(owner))));
        }
        return result.toArray(new LookupFieldDetailTabDescriptor[0]);
    }
}
