// Stand-in for com.facebook.AccessToken (Facebook Android SDK, facebook-core).
// The token of the stand-in account that LoginManager.setAccount set; GraphRequest answers from it.
package com.facebook;

public class AccessToken {

    private static AccessToken current;

    final String userId;
    final String firstName;
    final String lastName;
    final String email;

    public AccessToken(String userId, String firstName, String lastName, String email) {
        this.userId = userId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    public String getUserId() {
        return userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }
}
