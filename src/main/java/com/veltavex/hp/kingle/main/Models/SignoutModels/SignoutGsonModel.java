package com.veltavex.hp.kingle.main.Models.SignoutModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson binding for the signout.php answer; only the message is read.
 */
public class SignoutGsonModel {

    /**
     * The only mapped key; it is null when absent, so guard it before showing it.
     */
    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
