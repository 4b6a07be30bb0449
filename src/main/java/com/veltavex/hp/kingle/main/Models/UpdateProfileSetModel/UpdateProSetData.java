/*
 * Gson fills both fields from the JSON keys status and message. The getters and setters only read
 * and write them.
 */
package com.veltavex.hp.kingle.main.Models.UpdateProfileSetModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payload of UpdateProSetResponse. The update answer carries its status and message inside
 * userData.
 */
public class UpdateProSetData {

    /**
     * A missing status key leaves this null, so check it for null or compare it with equals before
     * unboxing.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("message")
    @Expose
    private String message;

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
