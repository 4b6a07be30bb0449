/*
 * Top-level Gson response that maps the userData JSON object onto an UpdateProSetData instance,
 * leaving it null when the response has no userData key.
 */
package com.veltavex.hp.kingle.main.Models.UpdateProfileSetModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateProSetResponse {

    @SerializedName("userData")
    @Expose
    private UpdateProSetData userData;

    public UpdateProSetData getUserData() {
        return userData;
    }

    public void setUserData(UpdateProSetData userData) {
        this.userData = userData;
    }

}
