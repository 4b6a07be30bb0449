package com.veltavex.hp.kingle.main.Models.SocialLoginModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson binding for the social sign-up answer. Success is judged by the HTTP code; userData is
 * one object and is null when the answer lacks it.
 */
public class SocialLoginGsonModel {

    /**
     * This UserData subclass adds no fields; Gson binds the inherited login fields.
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
