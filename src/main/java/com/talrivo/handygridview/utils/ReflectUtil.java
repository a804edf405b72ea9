/*
 * Calls a method by name through reflection: it walks up from the object's class to find a
 * declared method with the given parameter types, forces access, and returns the call's result, or
 * null on any failure.
 */
package com.talrivo.handygridview.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class ReflectUtil {

    public static Object invokeMethod(Object object, String methodName, Object[] args, Class<?>[] parameterTypes) {
        if (object == null || TextUtils.isEmpty(methodName)) {
            return null;
        }

        Class cl = object.getClass();
        Method method = null;

        // The search stops before Object, so methods declared only on Object are never found.
        while (cl != Object.class) {
            try {
                method = cl.getDeclaredMethod(methodName, parameterTypes);
                break;
            } catch (Exception e) {
                // Not declared on this class; keep looking in the superclass.
            }
            cl = cl.getSuperclass();
        }

        if (method == null) {
            return null;
        }

        method.setAccessible(true);
        Object result;
        try {
            // Errors from the call are printed and turned into null, which looks the same as a
            // null return.
            result = method.invoke(object, args);
        } catch (Exception e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

}
