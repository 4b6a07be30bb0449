/*
 * Gson maps the notifications key onto a single String. The count stays as text, so any caller
 * that needs a number must parse it and must handle null or non-digit values.
 */
package com.veltavex.hp.kingle.main.Models.GetNotification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unread notification count as an integer string.
 */
public class UserDatum {

    @SerializedName("notifications")
    @Expose
    private String notifications;

    public String getNotifications() {
        return notifications;
    }

    public void setNotifications(String notifications) {
        this.notifications = notifications;
    }

}
