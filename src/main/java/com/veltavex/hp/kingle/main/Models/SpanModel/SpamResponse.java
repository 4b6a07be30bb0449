/*
 * Top-level Gson response whose userData JSON object is parsed into a SpamData instance; userData
 * stays null when that key is missing.
 */
package com.veltavex.hp.kingle.main.Models.SpanModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpamResponse {

    @SerializedName("userData")
    @Expose
    private SpamData userData;

    public SpamData getUserData() {
        return userData;
    }

    public void setUserData(SpamData userData) {
        this.userData = userData;
    }

}
