// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.util.EntityName;
import com.talrivo.libpipeliner.util.Localization;
import com.talrivo.libpipeliner.util.Translator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Translator: the spaces rename no entities, so the app's own strings stay. */
@Implements(value = Translator.class, callNativeMethodsByDefault = true)
public class ShadowTranslator extends ShadowCppBackedClass {
    @Implementation
    protected void setLocalization(Localization localization) {
    }

    @Implementation
    protected EntityName[] getEntityNames() {
        return new EntityName[0];
    }
}
