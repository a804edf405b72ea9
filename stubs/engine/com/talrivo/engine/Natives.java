// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.CppBackedClass;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Makes wrapper objects as the native library does: each gets a fresh fake pointer through its
 * protected (long, ...) constructor and is registered with CppBackedClass's private helpers.
 */
public final class Natives {
    private static long lastPointer = 0x1000;

    private Natives() {
    }

    /** A new c around a fresh pointer; args follow the pointer in c's protected constructor. */
    public static <T> T make(Class<T> c, Object... args) {
        long pointer = nextPointer();
        Object[] all = new Object[args.length + 1];
        all[0] = pointer;
        System.arraycopy(args, 0, all, 1, args.length);
        try {
            for (Constructor<?> k : c.getDeclaredConstructors()) {
                Class<?>[] types = k.getParameterTypes();
                if (types.length == all.length && types[0] == long.class) {
                    k.setAccessible(true);
                    T object = c.cast(k.newInstance(all));
                    if (object instanceof CppBackedClass) {
                        helper("storeJavaObject", pointer, object);
                    }
                    return object;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("no (long) constructor in " + c);
    }

    /** Gives an object that a public constructor built around pointer 0 a fresh pointer and registers it. */
    public static void register(CppBackedClass object) {
        long pointer = nextPointer();
        try {
            Field f = CppBackedClass.class.getDeclaredField("nativePointer");
            f.setAccessible(true);
            f.setLong(object, pointer);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        helper("storeJavaObject", pointer, object);
    }

    private static synchronized long nextPointer() {
        return ++lastPointer;
    }

    private static Object helper(String name, Object... args) {
        try {
            for (Method m : CppBackedClass.class.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    m.setAccessible(true);
                    return m.invoke(null, args);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no helper " + name);
    }
}
