// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth): FirebaseUser, the
// signed-in user, known here by its uid only.
package com.google.firebase.auth;

public class FirebaseUser {

    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
