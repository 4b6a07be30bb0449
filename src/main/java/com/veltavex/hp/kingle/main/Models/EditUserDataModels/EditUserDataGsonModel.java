/*
 * Gson fills status and message from the profile edit answer by reflection; the setters only serve
 * code that builds an instance itself.
 */
package com.veltavex.hp.kingle.main.Models.EditUserDataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson binding for the edituserprofile.php answer: the body status and its message.
 */
public class EditUserDataGsonModel {

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null if the answer lacks status; a non-numeric value fails the whole parse.
     */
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

}
