// Stand-in for com.google.firebase.firestore.DocumentReference (Firebase Cloud Firestore, not served here):
// reads and writes one document of the in-memory store of the FirebaseFirestore stand-in.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    /** A document nobody wrote reads as a snapshot without data. */
    public Task<DocumentSnapshot> get() {
        Map<String, Object> data = firestore.documents.get(path);
        return Tasks.forResult(new DocumentSnapshot(path, data == null ? null : new HashMap<>(data)));
    }

    /** Replaces the document with the fields of data (a Map of field name to value). */
    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data) {
        // Only a Map works here; other objects throw ClassCastException, where Firestore maps an
        // object's fields.
        firestore.documents.put(path, new HashMap<>((Map<String, Object>) data));
        return Tasks.forResult(null);
    }
}
