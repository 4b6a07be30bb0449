package com.veltavex.hp.kingle.main.Models.LoginModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson binding for the login.php answer. Success is judged by the HTTP code; userData is one
 * object and is null when the answer lacks it.
 */
public class LoginGsonModel {

    /**
     * Check for null before reading any member field, because a missing userData leaves this null
     * whatever the HTTP code.
     */
    @SerializedName("userData")
    @Expose
    private UserData userData;

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

}
