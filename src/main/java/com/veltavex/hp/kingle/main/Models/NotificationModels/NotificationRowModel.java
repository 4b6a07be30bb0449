package com.veltavex.hp.kingle.main.Models.NotificationModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson binding for the notifications.php answer, despite its name; userData is the array of
 * notifications.
 */
public class NotificationRowModel {

    /**
     * The only mapped key, so any status or message in the answer is ignored. Null when the key is
     * absent.
     */
    @SerializedName("userData")
    @Expose
    private List<UserDatum> userData;

    public List<UserDatum> getUserData() {
        return userData;
    }

    public void setUserData(List<UserDatum> userData) {
        this.userData = userData;
    }

}
