package com.veltavex.hp.kingle.main.Models.BlockUserModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Top-level Gson binding for block and unblock; status and message are read at the top level.
 */
public class BlockUserResponse {

    /**
     * An absent status key leaves this null; compare it with equals or check for null first, since
     * unboxing null throws.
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
