// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): ValueEventListener.
// Its methods are called on the main looper; onCancelled is never called by the in-process tree.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
