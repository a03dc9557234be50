// Stand-in for com.google.firebase.firestore.CollectionReference (Firebase Cloud Firestore, not served here):
// a path into the in-memory store of the FirebaseFirestore stand-in.
package com.google.firebase.firestore;

public class CollectionReference {
    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        // Unchecked here; Firestore rejects paths that name no document.
        return new DocumentReference(firestore, path + "/" + documentPath);
    }
}
