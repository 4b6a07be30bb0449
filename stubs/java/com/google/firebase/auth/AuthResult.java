// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth): AuthResult, the result
// type of a sign-in Task; the app never reads it.
package com.google.firebase.auth;

public interface AuthResult {
}
