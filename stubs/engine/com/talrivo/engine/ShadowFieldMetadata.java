// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.constants.AccessLevelFieldEnum;
import com.talrivo.libpipeliner.metadata.EntityMetadata;
import com.talrivo.libpipeliner.metadata.FieldPrimitiveType;
import com.talrivo.libpipeliner.metadata.FieldType;
import com.talrivo.libpipeliner.metadata.field.AssociationMetadata;
import com.talrivo.libpipeliner.metadata.field.CompositeMetadata;
import com.talrivo.libpipeliner.metadata.field.ExtendedFieldMetadata;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.libpipeliner.profile.filter.ProfileEntityType;
import com.talrivo.libpipeliner.util.Translator;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * FieldMetadata: a field of metadata.json ({"type": FieldType, "primitive": FieldPrimitiveType,
 * "required", "entity": the type a reference names, "api", "label", "values": data-set items,
 * "parts": the fields a composite is made of). A reference field is an AssociationMetadata, a
 * composite a CompositeMetadata, any other an ExtendedFieldMetadata; the field's name is its global id,
 * unless "global" gives the one that the app names it by (a message's subject).
 */
@Implements(value = FieldMetadata.class, callNativeMethodsByDefault = true)
public class ShadowFieldMetadata extends ShadowCppBackedClass {
    String type;
    String name;

    static FieldMetadata of(String type, String name) {
        boolean reference = field(type, name).has("entity");
        Class<? extends FieldMetadata> c = reference ? AssociationMetadata.class : ExtendedFieldMetadata.class;
        c = field(type, name).has("parts") ? CompositeMetadata.class : c;
        FieldMetadata m = Natives.make(c);
        ShadowFieldMetadata s = Shadow.extract(m);
        s.type = type;
        s.name = name;
        return m;
    }

    static JSONObject field(String type, String name) {
        return Engine.meta(type).optJSONObject("fields").optJSONObject(name);
    }

    JSONObject field() {
        return field(type, name);
    }

    @Implementation
    protected String getApiName() {
        return field().optString("api", name);
    }

    @Implementation
    protected String getGlobalId() {
        return field().optString("global", name);
    }

    @Implementation
    protected FieldType getFormType() {
        return FieldType.valueOf(field().optString("type"));
    }

    @Implementation
    protected FieldType getSourceType() {
        return getFormType();
    }

    @Implementation
    protected FieldPrimitiveType getSourcePrimitiveType() {
        return FieldPrimitiveType.valueOf(field().optString("primitive"));
    }

    /** The space gives no field its own label: the api name, for which the app has its own strings. */
    @Implementation
    protected String getLabel(Translator translator) {
        return field().optString("label", getApiName());
    }

    @Implementation
    protected String getVisibleName() {
        return getLabel(null);
    }

    @Implementation
    protected AccessLevelFieldEnum getAccessLevel() {
        return AccessLevelFieldEnum.FullAccess;
    }

    @Implementation
    protected EntityMetadata getEntity() {
        return ShadowEntityMetadata.of(type);
    }

    @Implementation
    protected boolean isRichTextArea() {
        return "RichTextArea".equals(field().optString("type"));
    }

    @Implementation
    protected boolean hasLookupIsPrimary() {
        return false;
    }

    /** A lookup field's "lookup": the type whose records it holds. */
    @Implementation
    protected ProfileEntityType getLookupTargetEntity() {
        return ProfileEntityType.valueOf(field().optString("lookup", "Unknown"));
    }

    /** The field a value comes from: the field itself (no field of metadata.json is a rollup of another). */
    @Implementation
    protected FieldMetadata getSourceField() {
        return of(type, name);
    }

    @Implementation
    protected AssociationMetadata asAssociation() {
        return field().has("entity") ? (AssociationMetadata) of(type, name) : null;
    }

    @Implementation
    protected ExtendedFieldMetadata asField() {
        return field().has("entity") || field().has("parts") ? null : (ExtendedFieldMetadata) of(type, name);
    }

    @Implementation
    protected CompositeMetadata asComposite() {
        return field().has("parts") ? (CompositeMetadata) of(type, name) : null;
    }
}
