// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid): FirebaseInstanceId.
// getInstanceId() gives one random token per install (kept for the life of the process), the
// same on every call; the result is posted to the main looper.
package com.google.firebase.iid;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    /**
     * New random token each process, unlike Firebase, which keeps it across restarts.
     */
    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        final TaskCompletionSource<InstanceIdResult> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                source.setResult(new InstanceIdResult() {
                    @Override
                    public String getToken() {
                        return token;
                    }
                });
            }
        });
        return source.getTask();
    }
}
