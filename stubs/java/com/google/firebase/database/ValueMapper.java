/*
 * Part of the Firebase Realtime Database replacement (see FirebaseDatabase): maps Java values to
 * the JSON tree and back, as Firebase does. Beans are written through their public getters
 * (getX, property x) and read through a no-arg constructor and setters; lists are stored as
 * nodes keyed 0..n-1; whole numbers are stored as Long, others as Double.
 */
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class ValueMapper {
    private ValueMapper() {
    }

    /** Integer keys first in number order, then the others, as Firebase orders keys. */
    static TreeMap<String, Object> newNode() {
        return new TreeMap<>((a, b) -> {
            Long x = index(a);
            Long y = index(b);
            if (x != null && y != null) {
                return x.compareTo(y);
            }
            if (x != null || y != null) {
                return x != null ? -1 : 1;
            }
            return a.compareTo(b);
        });
    }

    static void checkKey(String key) {
        if (key.isEmpty() || key.matches(".*[.#$\\[\\]/].*")) {
            throw new DatabaseException("Invalid Firebase Database path: " + key
                    + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
        }
    }

    private static Long index(String key) {
        if (!key.matches("0|[1-9][0-9]{0,9}")) {
            return null;
        }
        long value = Long.parseLong(key);
        return value <= Integer.MAX_VALUE ? value : null;
    }

    // ---- Java value -> tree

    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            if (value instanceof Float || value instanceof Double) {
                double d = ((Number) value).doubleValue();
                if (d == Math.rint(d) && Math.abs(d) < 9.0E15) {
                    return (long) d;
                }
                return Double.parseDouble(value.toString());
            }
            return ((Number) value).longValue();
        }
        TreeMap<String, Object> node = newNode();
        if (value instanceof Collection) {
            int i = 0;
            for (Object element : (Collection<?>) value) {
                putChild(node, String.valueOf(i++), element);
            }
        } else {
            // Annotations are never consulted, so @Exclude and @PropertyName have no effect here,
            // unlike Firebase's mapper, which honours both.
            for (Method m : value.getClass().getMethods()) {
                String property = getterProperty(m);
                if (property != null) {
                    try {
                        putChild(node, property, m.invoke(value));
                    } catch (ReflectiveOperationException e) {
                        throw new DatabaseException("Failed to read property " + property, e);
                    }
                }
            }
        }
        return node.isEmpty() ? null : node;
    }

    private static void putChild(TreeMap<String, Object> node, String key, Object value) {
        Object child = toTree(value);
        if (child != null) {
            node.put(key, child);
        }
    }

    private static String getterProperty(Method m) {
        if (Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length != 0
                || m.getDeclaringClass() == Object.class || m.getReturnType() == void.class) {
            return null;
        }
        String name = m.getName();
        // Only get-prefixed getters count as properties here; Firebase's mapper also reads
        // is-prefixed boolean getters and public fields, so this stub does not write such
        // properties.
        if (!name.startsWith("get") || name.length() <= 3) {
            return null;
        }
        return Character.toLowerCase(name.charAt(3)) + name.substring(4);
    }

    // ---- tree -> Java value

    static Object fromTree(Object tree, Type type) {
        if (tree == null) {
            return null;
        }
        if (!(type instanceof Class) && !(type instanceof ParameterizedType)) {
            type = Object.class;
        }
        Class<?> raw = type instanceof ParameterizedType
                ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
        Type element = type instanceof ParameterizedType
                ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
        if (raw == Object.class) {
            if (!(tree instanceof Map)) {
                return tree;
            }
            Map<String, Object> node = (Map<String, Object>) tree;
            return isList(node) ? toList(node, Object.class) : toMap(node, Object.class);
        }
        if (raw == String.class) {
            if (tree instanceof String) {
                return tree;
            }
        } else if (raw == boolean.class || raw == Boolean.class) {
            if (tree instanceof Boolean) {
                return tree;
            }
        } else if (raw.isPrimitive() || Number.class.isAssignableFrom(raw)) {
            if (tree instanceof Number) {
                Number n = (Number) tree;
                if (raw == int.class || raw == Integer.class) {
                    // intValue() silently wraps a stored long outside the 32-bit range, whereas
                    // Firebase throws a DatabaseException for a number out of 32-bit integer
                    // range.
                    return n.intValue();
                } else if (raw == long.class || raw == Long.class) {
                    return n.longValue();
                } else if (raw == double.class || raw == Double.class) {
                    return n.doubleValue();
                } else if (raw == float.class || raw == Float.class) {
                    return n.floatValue();
                }
            }
        } else if (tree instanceof Map) {
            Map<String, Object> node = (Map<String, Object>) tree;
            if (List.class.isAssignableFrom(raw)) {
                return toList(node, element);
            }
            return toBean(node, raw);
        }
        throw new DatabaseException("Failed to convert value of type " + tree.getClass().getName()
                + " to " + raw.getName());
    }

    private static boolean isList(Map<String, Object> node) {
        long max = -1;
        for (String key : node.keySet()) {
            Long i = index(key);
            if (i == null) {
                return false;
            }
            max = Math.max(max, i);
        }
        return max < 2L * node.size();
    }

    private static List<Object> toList(Map<String, Object> node, Type element) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Object> entry : node.entrySet()) {
            Long i = index(entry.getKey());
            if (i == null) {
                throw new DatabaseException("Expected a List while deserializing, but got a Map");
            }
            while (list.size() < i) {
                list.add(null);
            }
            list.add(fromTree(entry.getValue(), element));
        }
        return list;
    }

    private static Map<String, Object> toMap(Map<String, Object> node, Type element) {
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : node.entrySet()) {
            map.put(entry.getKey(), fromTree(entry.getValue(), element));
        }
        return map;
    }

    private static Object toBean(Map<String, Object> node, Class<?> raw) {
        Object bean;
        try {
            Constructor<?> ctor = raw.getDeclaredConstructor();
            ctor.setAccessible(true);
            bean = ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + raw.getName()
                    + " does not define a no-argument constructor.", e);
        }
        for (Map.Entry<String, Object> entry : node.entrySet()) {
            String property = entry.getKey();
            String setter = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
            try {
                // Firebase skips properties the class has no setter for.
                for (Method m : raw.getMethods()) {
                    if (m.getName().equals(setter) && m.getParameterTypes().length == 1) {
                        m.invoke(bean, fromTree(entry.getValue(), m.getGenericParameterTypes()[0]));
                        break;
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Failed to set property " + property, e);
            }
        }
        return bean;
    }

    // ---- tree <-> JSON file

    static JSONObject toJson(Object tree) throws Exception {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) tree).entrySet()) {
            Object value = entry.getValue();
            json.put(entry.getKey(), value instanceof Map ? toJson(value) : value);
        }
        return json;
    }

    static Object fromJson(JSONObject json) throws Exception {
        TreeMap<String, Object> node = newNode();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof JSONObject) {
                value = fromJson((JSONObject) value);
            } else if (value instanceof Integer || value instanceof Long) {
                value = ((Number) value).longValue();
            } else if (value instanceof Number) {
                value = ((Number) value).doubleValue();
            }
            node.put(key, value);
        }
        return node.isEmpty() ? null : node;
    }
}
