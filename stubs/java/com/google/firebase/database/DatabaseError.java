// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): DatabaseError.
// Only a parameter type of ValueEventListener.onCancelled, which the in-process tree never calls.
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }
}
