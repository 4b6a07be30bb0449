// Stand-in for com.facebook.GraphRequest (Facebook Android SDK, facebook-core).
// A "me" request answers, on the main looper, from the stand-in account its token belongs to:
// id, first_name, last_name, name, and email when the account has one.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    // The stand-in answers the fields its account has, whatever fields are asked for.
    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        Map<String, Object> me = new LinkedHashMap<>();
        me.put("id", accessToken.userId);
        me.put("first_name", accessToken.firstName);
        me.put("last_name", accessToken.lastName);
        me.put("name", accessToken.firstName + " " + accessToken.lastName);
        if (accessToken.email != null) {
            me.put("email", accessToken.email);
        }
        final JSONObject object = new JSONObject(me);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(object, new GraphResponse());
            }
        });
    }
}
