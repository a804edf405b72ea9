package com.talrivo.engine;

import com.talrivo.libpipeliner.CppBackedClass;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native engine's loading: shadowing CppBackedClass makes Robolectric rewrite it, which turns its
 * System.loadLibrary calls (libPipelinerAndroid and its Poco libraries, not here) into no-ops.
 */
@Implements(CppBackedClass.class)
public class ShadowCppBackedClass {
}
