// Stand-in for com.google.firebase.firestore.FirebaseFirestore (Firebase Cloud Firestore, not served here):
// an in-memory document store holding only what was written to it in this process. Reads and writes answer
// through the real com.google.android.gms.tasks Tasks, already complete.
package com.google.firebase.firestore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /** Documents by path ("collection/document/collection/document"). */
    final Map<String, Map<String, Object>> documents = new ConcurrentHashMap<>();

    public static FirebaseFirestore getInstance() {
        // Needs no FirebaseApp here; Firestore throws without a default one.
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }
}
