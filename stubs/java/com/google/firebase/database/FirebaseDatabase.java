/*
 * Working replacement for Firebase Realtime Database, a server that can't be had here. The JSON
 * tree is kept on this device (in memory, saved to files/firebase_database.json of the app).
 * Values are written through DatabaseReference.setValue (beans, lists, maps, strings, numbers,
 * booleans; see ValueMapper) and read back through DataSnapshot. Value listeners get the current
 * value when added and again whenever the value at their path changes, on the main looper, as
 * Firebase calls them.
 */
package com.google.firebase.database;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Context context;
    private final File file;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();
    /** Root of the tree: TreeMap nodes and String/Long/Double/Boolean leaves, never changed in place. */
    private Object root;

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;
        final boolean single;
        boolean active = true;

        Registration(List<String> path, ValueEventListener listener, boolean single) {
            this.path = path;
            this.listener = listener;
            this.single = single;
        }
    }

    private FirebaseDatabase(Context context) {
        this.context = context;
        this.file = new File(context.getFilesDir(), "firebase_database.json");
        try {
            if (file.exists()) {
                root = ValueMapper.fromJson(new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
            }
        } catch (Exception e) {
            root = null;
        }
    }

    /** One instance per running application, whose files directory holds the tree. */
    public static synchronized FirebaseDatabase getInstance() {
        Context app;
        try {
            app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("No application context", e);
        }
        if (instance == null || instance.context != app) {
            instance = new FirebaseDatabase(app);
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    synchronized Task<Void> write(List<String> path, Object value) {
        Object tree = ValueMapper.toTree(value);
        List<Object> before = new ArrayList<>();
        for (Registration r : registrations) {
            before.add(valueAt(r.path));
        }
        root = setAt(root, path, 0, tree);
        save();
        for (int i = 0; i < registrations.size(); i++) {
            Registration r = registrations.get(i);
            Object now = valueAt(r.path);
            if (!Objects.equals(before.get(i), now)) {
                post(r, now);
            }
        }
        return Tasks.forResult(null);
    }

    synchronized void addListener(List<String> path, ValueEventListener listener, boolean single) {
        Registration r = new Registration(path, listener, single);
        if (!single) {
            registrations.add(r);
        }
        post(r, valueAt(path));
    }

    synchronized void removeListener(List<String> path, ValueEventListener listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration r = registrations.get(i);
            if (r.listener == listener && r.path.equals(path)) {
                r.active = false;
                registrations.remove(i);
            }
        }
    }

    private void post(final Registration r, final Object value) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (r.active) {
                    r.listener.onDataChange(new DataSnapshot(value));
                }
            }
        });
    }

    private Object valueAt(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map) node).get(key);
        }
        return node;
    }

    /** Copies the nodes along the path, so earlier snapshots keep their values. */
    private static Object setAt(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        TreeMap<String, Object> copy = ValueMapper.newNode();
        if (node instanceof Map) {
            copy.putAll((Map<String, Object>) node);
        }
        Object child = setAt(copy.get(path.get(index)), path, index + 1, value);
        if (child == null) {
            copy.remove(path.get(index));
        } else {
            copy.put(path.get(index), child);
        }
        return copy.isEmpty() ? null : copy;
    }

    private void save() {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Object json = root instanceof Map ? ValueMapper.toJson(root) : new JSONObject();
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new DatabaseException("Could not save the database", e);
        }
    }
}
