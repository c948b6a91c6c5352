// Stand-in for Firebase Realtime Database's FirebaseDatabase: one in-memory database per process (no
// server, nothing leaves the device). It holds the JSON-like tree (nested maps keyed by child name)
// that every DatabaseReference of the instance reads and writes, and hands out the push keys.
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FirebaseDatabase {
    // Sorts in ASCII order, so keys that start with a later time sort after earlier ones.
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private static FirebaseDatabase instance;

    final Map<String, Object> root = new LinkedHashMap<>();
    private long pushCounter;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }

    /**
     * A 20-character key: 8 characters of the current time in milliseconds, then 12 of a counter
     * that never repeats in this instance. Keys are unique and sort in the order they were made.
     */
    synchronized String nextPushKey() {
        char[] key = new char[20];
        long time = System.currentTimeMillis();
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (time % 64));
            time /= 64;
        }
        // A plain counter fills the last 12 characters. The real client uses random characters
        // there and increments them only when the time repeats.
        long counter = ++pushCounter;
        for (int i = 19; i >= 8; i--) {
            key[i] = PUSH_CHARS.charAt((int) (counter % 64));
            counter /= 64;
        }
        return new String(key);
    }
}
