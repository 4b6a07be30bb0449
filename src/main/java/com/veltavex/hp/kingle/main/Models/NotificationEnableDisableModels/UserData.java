/*
 * Holds the user_notification value that Gson reads from a notification enable/disable response,
 * kept as a String exactly as sent, or null if the key is absent.
 */
package com.veltavex.hp.kingle.main.Models.NotificationEnableDisableModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserData {

    @SerializedName("user_notification")
    @Expose
    private String userNotification;

    public String getUserNotification() {
        return userNotification;
    }

    public void setUserNotification(String userNotification) {
        this.userNotification = userNotification;
    }

}
