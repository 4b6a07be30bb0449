/*
 * Gson fills this holder from a JSON answer that has a numeric status and a userData array of
 * UserDatum objects. Callers then read both through the getters.
 */
package com.veltavex.hp.kingle.main.Models.GetNotification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson binding for the getnotifications.php answer; the first userData element holds the unread
 * count.
 */
public class GetNotificationGsonModel {

    /**
     * This is a boxed Integer, so it stays null when the answer has no status key. Unboxing it
     * into an int without a check would throw NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    /**
     * This is null when the key is absent and empty for an empty array. A caller that reads
     * element 0 must check both cases first.
     */
    @SerializedName("userData")
    @Expose
    private List<UserDatum> userData;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<UserDatum> getUserData() {
        return userData;
    }

    public void setUserData(List<UserDatum> userData) {
        this.userData = userData;
    }

}
