package com.veltavex.hp.kingle.main.Models.AddCommentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson binding for the addcomments.php answer. status is boxed, so an answer without it
 * leaves null and unboxing it throws.
 */
public class AddCommentGsonModel {

    @SerializedName("status")
    @Expose
    private Integer status;

    /**
     * message is read by its key alone; if the answer lacks it, getMessage returns null, so any
     * caller showing it has to expect null.
     */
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
