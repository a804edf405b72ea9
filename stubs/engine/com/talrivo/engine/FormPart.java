// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import org.robolectric.shadow.api.Shadow;

import java.util.List;

/** The state of a form's shadows (template, section, column, item): the entity type and the fields they hold. */
abstract class FormPart extends ShadowCppBackedClass {
    String type;
    List<String> fields;

    /** A new c (a form or one of its parts) holding the type's fields. */
    static <T> T make(Class<T> c, String type, List<String> fields) {
        T part = Natives.make(c);
        FormPart s = Shadow.extract(part);
        s.type = type;
        s.fields = fields;
        return part;
    }
}
