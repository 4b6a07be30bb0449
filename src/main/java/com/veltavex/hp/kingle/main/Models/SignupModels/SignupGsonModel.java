package com.veltavex.hp.kingle.main.Models.SignupModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veltavex.hp.kingle.main.Models.LoginModels.UserData;

/**
 * Gson binding for the signup.php answer. Success is judged by the HTTP code; userData is the
 * same member object as login's, and is null when the answer lacks it.
 */
public class SignupGsonModel {

    /**
     * This is LoginModels.UserData, so changing that class changes this binding too. It is null
     * when absent, whatever the HTTP code.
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
