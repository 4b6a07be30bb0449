/*
 * Gson fills status, message and one nested object of this package's UserData, which carries the
 * notification setting. Callers read the setting only after checking status.
 */
package com.veltavex.hp.kingle.main.Models.NotificationEnableDisableModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson binding for the notification-status.php answer; userData is one object holding the
 * setting.
 */
public class NotificationEnableDisableGsonModel {

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * This binds a single JSON object. If the server sent an array here, Gson would throw a
     * JsonSyntaxException while parsing.
     */
    @SerializedName("userData")
    @Expose
    private UserData userData;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

}
