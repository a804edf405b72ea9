// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import org.robolectric.annotation.Implements;
import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

import java.io.File;
import java.net.URISyntaxException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Registers the engine's shadows (every Shadow* class of this package) with Robolectric (listed in META-INF/services) and resets Engine
 * after each test. Each shadowed wrapper class is instrumented by its name, which Robolectric
 * matches as a prefix: a class whose name begins with a listed one's (ClientFavoriteRelation) is
 * instrumented too, and its natives return defaults until it has its own shadow. Other wrapper
 * classes keep real natives, which fail with UnsatisfiedLinkError.
 */
public class EngineShadowProvider implements ShadowProvider {
    /** Every Shadow* class of this package: a new shadow needs no entry anywhere else. */
    private static final List<Class<?>> SHADOWS = findShadows();

    private static List<Class<?>> findShadows() {
        List<Class<?>> shadows = new ArrayList<>();
        try {
            File dir = new File(EngineShadowProvider.class.getResource("").toURI());
            for (String name : dir.list()) {
                if (name.startsWith("Shadow") && name.endsWith(".class") && !name.contains("$")) {
                    shadows.add(Class.forName(EngineShadowProvider.class.getPackage().getName() + "." + name.replace(".class", "")));
                }
            }
        } catch (URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return shadows;
    }

    private static String shadowed(Class<?> shadow) {
        return shadow.getAnnotation(Implements.class).value().getName();
    }

    @Override
    public void reset(ClassTracker classTracker) {
        Engine.reset();
    }

    @Override
    public String[] getProvidedPackageNames() {
        String[] names = new String[SHADOWS.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = shadowed(SHADOWS.get(i));
        }
        return names;
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        List<Map.Entry<String, String>> shadows = new ArrayList<>();
        for (Class<?> shadow : SHADOWS) {
            shadows.add(new AbstractMap.SimpleEntry<>(shadowed(shadow), shadow.getName()));
        }
        return shadows;
    }
}
