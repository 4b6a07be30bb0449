package com.veltavex.hp.kingle.main.Models.BlockListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level Gson binding for the block list. Unlike SpamResponse, status and message sit at the
 * top level here, next to the userData array.
 */
public class BlockLIstResponse {

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null, not an empty list, when the answer omits userData. When the key is present, even as
     * [], Gson builds an ArrayList, so check for null before iterating.
     */
    @SerializedName("userData")
    @Expose
    private List<BlockLIstData> userData;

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

    public List<BlockLIstData> getUserData() {
        return userData;
    }

    public void setUserData(List<BlockLIstData> userData) {
        this.userData = userData;
    }

}
