package com.veltavex.hp.kingle.main.Models.UpdateNotificationModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson binding for the updatenotifications.php answer; status and message are read inside the
 * userData object.
 */
public class UpdateNotificationGsonModel {

    /**
     * The only mapped key; when it is null, neither status nor message can be read.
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
