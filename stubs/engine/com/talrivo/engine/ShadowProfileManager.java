// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.services.domain.profile.ProfileManager;

import org.robolectric.annotation.Implements;

/** ProfileManager: what the saved views' filter editors offer, from the space's metadata. */
@Implements(value = ProfileManager.class, callNativeMethodsByDefault = true)
public class ShadowProfileManager extends ShadowCppBackedClass {
}
