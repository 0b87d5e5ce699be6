package com.obnevio.legacyforms.runtime;

import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection for code that reaches Minecraft and Pixelmon by name only, so this package loads
 * without either. Every lookup answers null or false instead of throwing, because a member that a
 * game version lacks must never break the screen that asked for it.
 */
public final class RuntimeReflect {

    private RuntimeReflect() {
    }

    /**
     * Calls the method of that name whose parameters take these arguments. The class and its
     * superclasses are searched first, whatever the visibility, since Minecraft keeps members such
     * as addRenderableWidget protected; then the public methods, which include interface defaults.
     */
    public static Object call(Object target, String name, Object... args) {
        if (target == null) {
            return null;
        }
        Method method = null;
        for (Class<?> cursor = target.getClass(); cursor != null && method == null; cursor = cursor.getSuperclass()) {
            method = fitting(cursor.getDeclaredMethods(), name, args);
        }
        if (method == null) {
            method = fitting(target.getClass().getMethods(), name, args);
        }
        if (method == null) {
            return null;
        }
        try {
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    public static Object field(Object target, String name) {
        return read(findField(target, name), target);
    }

    /** True only when the value was written. */
    public static boolean setField(Object target, String name, Object value) {
        Field field = findField(target, name);
        try {
            if (field != null) {
                field.setAccessible(true);
                field.set(target, value);
                return true;
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // A final field or a value of the wrong type is reported as not written.
        }
        return false;
    }

    /** The value of the first field, up the superclasses, whose declared type has this simple name. */
    public static Object findFieldByTypeName(Object target, String simpleTypeName) {
        for (Class<?> cursor = target == null ? null : target.getClass(); cursor != null; cursor = cursor.getSuperclass()) {
            for (Field field : cursor.getDeclaredFields()) {
                // The field found is read itself: a subclass field of the same name must not stand in.
                if (field.getType().getSimpleName().equals(simpleTypeName)) {
                    return read(field, target);
                }
            }
        }
        return null;
    }

    public static boolean bool(Object value) {
        return Boolean.TRUE.equals(value);
    }

    public static int integer(Object value, int fallback) {
        return value instanceof Number number ? number.intValue() : fallback;
    }

    /** The text as one token of a key=value log line. */
    public static String safe(String text) {
        return String.valueOf(text).replaceAll("\\s+", "_");
    }

    /** The "namespace:path" id of an item or of an item stack's item, or null when it has none. */
    public static String registryId(Object item) {
        Object stackItem = call(item, "getItem");
        try {
            Object registry = Class.forName("net.minecraft.core.registries.BuiltInRegistries").getField("ITEM").get(null);
            Object key = call(registry, "getKey", stackItem != null ? stackItem : item);
            return key == null ? null : key.toString();
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }

    private static Method fitting(Method[] methods, String name, Object[] args) {
        for (Method method : methods) {
            if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
                return method;
            }
        }
        return null;
    }

    // A primitive parameter takes its boxed value but not null, so bounds(8, 52, 88, 20) finds
    // bounds(int, int, int, int).
    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> type = MethodType.methodType(types[i]).wrap().returnType();
            if (args[i] == null ? types[i].isPrimitive() : !type.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Object read(Field field, Object target) {
        if (field == null) {
            return null;
        }
        try {
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private static Field findField(Object target, String name) {
        for (Class<?> cursor = target == null ? null : target.getClass(); cursor != null; cursor = cursor.getSuperclass()) {
            try {
                return cursor.getDeclaredField(name);
            } catch (NoSuchFieldException | RuntimeException e) {
                // Not declared here; try the superclass.
            }
        }
        return null;
    }
}
