/*
 * Checks for and calls a public no-argument method named newInstance on a given class, then casts
 * its result to that class. Reflection's checked exceptions are rethrown as the matching unchecked
 * linkage errors, which keep only the message.
 */
package com.ralvaren.android.common;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectionUtil {

    private static final String NEW_INSTANCE_METHOD_NAME = "newInstance";

    private ReflectionUtil() {}

    public static boolean hasNewInstanceMethod(Class<?> instanceClazz) {
        try {
            // getMethod also finds inherited public methods, so a superclass's newInstance counts.
            instanceClazz.getMethod(NEW_INSTANCE_METHOD_NAME);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    public static <T> T newInstance(Class<? extends T> instanceClass) {
        try {
            Method newInstanceMethod = instanceClass.getMethod(NEW_INSTANCE_METHOD_NAME);
            // Invoked with a null receiver, which works for a static method.
            Object instance = newInstanceMethod.invoke(null);
            // Throws ClassCastException if the method returns another type; a null result passes
            // through.
            return instanceClass.cast(instance);
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError(e.getMessage());
        } catch (InvocationTargetException e) {
            throw new IncompatibleClassChangeError(e.getMessage());
        } catch (IllegalAccessException e) {
            throw new IllegalAccessError(e.getMessage());
        }
    }

}
