// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth): FirebaseAuth.
// signInWithCustomToken signs in the user named by the "uid" claim of the custom token that the
// backend stand-in mints (header.payload.signature, payload Base64url JSON); the signature is not
// checked. Results are posted to the main looper.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONObject;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        final TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        final String uid = uidOf(token);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (uid == null) {
                    source.setException(new Exception(
                            "The custom token format is incorrect: it has no uid claim."));
                } else {
                    currentUser = new FirebaseUser(uid);
                    source.setResult(new AuthResult() {
                    });
                }
            }
        });
        return source.getTask();
    }

    public void signOut() {
        currentUser = null;
    }

    // The "uid" claim of a JWT-shaped token, or null when the token has none.
    private static String uidOf(String token) {
        try {
            String[] parts = token.split("\\.");
            if (parts.length != 3) {
                return null;
            }
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            String uid = new JSONObject(new String(payload, "UTF-8")).optString("uid");
            return uid.isEmpty() ? null : uid;
        } catch (Exception e) {
            return null;
        }
    }
}
