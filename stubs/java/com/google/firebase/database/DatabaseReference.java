// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): DatabaseReference,
// a path into the in-process tree of FirebaseDatabase.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        if (pathString == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        // Any path characters pass here; Firebase throws on '.', '#', '$', '[' or ']'.
        return new DatabaseReference(database, path + "/" + pathString);
    }

    public Task<Void> setValue(Object value) {
        return database.write(path, value);
    }

    public Task<Void> removeValue() {
        return database.write(path, null);
    }

    // Fires once on attach, then whenever the value at this path changes.
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener, true);
        return listener;
    }

    // A removed listener gets no later changes.
    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }

    // Fires once, also when nothing is stored at this path.
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(path, listener, false);
    }

    @Override
    public String toString() {
        return "/" + String.join("/", FirebaseDatabase.segments(path));
    }
}
