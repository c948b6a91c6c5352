// Stand-in for Firebase Realtime Database's DatabaseReference: a path ('/'-separated child names)
// into the in-memory tree of its FirebaseDatabase. updateChildren writes each entry at this path
// plus the entry's key; a map value becomes a subtree, a null value removes what is stored there
// (and parents left empty), as the database stores no nulls or empty maps. The write is done when
// the call returns, so the Task it gives back is already successful. Tests in this package read the
// tree with snapshot().
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DatabaseReference {
    private final FirebaseDatabase database;
    private final String[] path;

    DatabaseReference(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        if (pathString == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        // Any characters are accepted in child names here; the real child() throws
        // DatabaseException for names containing '.', '#', '$', '[' or ']'.
        return new DatabaseReference(database, join(path, pathString));
    }

    public DatabaseReference push() {
        return child(database.nextPushKey());
    }

    /** The last child name of the path; null for the root. */
    public String getKey() {
        return path.length == 0 ? null : path[path.length - 1];
    }

    public Task<Void> updateChildren(Map<String, Object> update) {
        if (update == null) {
            throw new NullPointerException("Can't pass null for argument 'update' in updateChildren()");
        }
        synchronized (database) {
            for (Map.Entry<String, Object> entry : update.entrySet()) {
                // Values are stored exactly as given and applied in map order. The real client
                // turns model objects into maps of their properties, rejects types it cannot
                // store, and throws DatabaseException when one update path is an ancestor of
                // another.
                write(join(path, entry.getKey()), toStored(entry.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    /** A copy of what is stored at this path (nested maps for a subtree), or null when nothing is. */
    Object snapshot() {
        synchronized (database) {
            Object node = database.root;
            for (String name : path) {
                if (!(node instanceof Map)) {
                    return null;
                }
                node = ((Map<?, ?>) node).get(name);
            }
            return toStored(node);
        }
    }

    private static String[] join(String[] base, String relative) {
        List<String> names = new ArrayList<>(Arrays.asList(base));
        for (String name : relative.split("/")) {
            if (!name.isEmpty()) {
                names.add(name);
            }
        }
        return names.toArray(new String[0]);
    }

    /** A deep copy of value with nulls and empty maps left out; null when nothing remains. */
    private static Object toStored(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object child = toStored(entry.getValue());
            if (child != null) {
                copy.put(String.valueOf(entry.getKey()), child);
            }
        }
        return copy.isEmpty() ? null : copy;
    }

    @SuppressWarnings("unchecked")
    private void write(String[] target, Object value) {
        if (target.length == 0) {
            if (value != null && !(value instanceof Map)) {
                throw new IllegalArgumentException("Only children can be written at the root of the database");
            }
            database.root.clear();
            if (value != null) {
                database.root.putAll((Map<String, Object>) value);
            }
            return;
        }
        // Walk down, making the missing (or leaf) parents into maps, remembering them to prune later.
        List<Map<String, Object>> parents = new ArrayList<>();
        Map<String, Object> node = database.root;
        for (int i = 0; i < target.length - 1; i++) {
            parents.add(node);
            Object next = node.get(target[i]);
            if (!(next instanceof Map)) {
                if (value == null) {
                    return;
                }
                next = new LinkedHashMap<String, Object>();
                node.put(target[i], next);
            }
            node = (Map<String, Object>) next;
        }
        parents.add(node);
        if (value == null) {
            node.remove(target[target.length - 1]);
        } else {
            node.put(target[target.length - 1], value);
        }
        for (int i = parents.size() - 1; i > 0 && parents.get(i).isEmpty(); i--) {
            parents.get(i - 1).remove(target[i - 1]);
        }
    }
}
