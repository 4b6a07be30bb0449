package com.veltavex.hp.kingle.main.Models.FriendRequestModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson binding for the friendrequest.php answer; only the body status is read.
 */
public class FriendRequestGsonModel {

    /**
     * Any message or data keys in the answer are skipped, because only this field is mapped.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
