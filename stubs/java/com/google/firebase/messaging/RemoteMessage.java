// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): RemoteMessage,
// holding the data map that a run hands it.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        // Null if built with null, unlike Firebase, which gives an empty map.
        return data;
    }
}
