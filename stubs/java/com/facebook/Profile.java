// Stand-in for com.facebook.Profile (Facebook Android SDK, facebook-core).
// Becomes current on a stand-in login and is cleared by LoginManager.logOut().
package com.facebook;

public class Profile {

    private static Profile current;

    private final String id;

    public Profile(String id) {
        this.id = id;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        current = profile;
    }
}
