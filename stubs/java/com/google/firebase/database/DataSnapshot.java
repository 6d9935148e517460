/*
 * Part of the Firebase Realtime Database replacement (see FirebaseDatabase): the value at a path
 * when an event was raised, read as plain objects, as a class or through a GenericTypeIndicator.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final Object tree;

    DataSnapshot(Object tree) {
        this.tree = tree;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (tree instanceof Map) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) tree).entrySet()) {
                children.add(new DataSnapshot(entry.getValue()));
            }
        }
        return children;
    }

    /** String, Long, Double, Boolean, Map or List (maps with keys 0..n read as lists). */
    public Object getValue() {
        return ValueMapper.fromTree(tree, Object.class);
    }

    public <T> T getValue(Class<T> valueType) {
        return (T) ValueMapper.fromTree(tree, valueType);
    }

    public <T> T getValue(GenericTypeIndicator<T> t) {
        return (T) ValueMapper.fromTree(tree, t.getType());
    }
}
