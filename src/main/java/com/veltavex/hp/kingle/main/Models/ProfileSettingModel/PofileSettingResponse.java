package com.veltavex.hp.kingle.main.Models.ProfileSettingModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level Gson binding for the profile settings; status and message sit at the top level,
 * and the first userData element holds the settings.
 */
public class PofileSettingResponse {

    /**
     * Null when the key is absent; unboxing to int then throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Read element 0 only after checking the list is non-null and non-empty; get(0) on an empty
     * list throws IndexOutOfBoundsException.
     */
    @SerializedName("userData")
    @Expose
    private List<PofileSettingData> userData;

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

    public List<PofileSettingData> getUserData() {
        return userData;
    }

    public void setUserData(List<PofileSettingData> userData) {
        this.userData = userData;
    }

}
