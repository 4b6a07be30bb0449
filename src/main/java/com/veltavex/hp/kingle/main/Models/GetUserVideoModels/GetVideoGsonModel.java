/*
 * Gson fills status, message and a list of this package's own UserDatum. The class is resolved
 * without an import, so moving either file to another package breaks the reference.
 */
package com.veltavex.hp.kingle.main.Models.GetUserVideoModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson binding for the getvideos.php answer; userData is the array of the member's videos.
 */
public class GetVideoGsonModel {

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * This stays null if the answer lacks userData. An empty array yields an empty list, which the
     * caller can iterate without special handling.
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<UserDatum> getUserData() {
        return userData;
    }

    public void setUserData(List<UserDatum> userData) {
        this.userData = userData;
    }

}
