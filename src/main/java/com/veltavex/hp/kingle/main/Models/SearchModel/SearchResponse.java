/*
 * Gson fills status, message and a list of SearchData matches. Callers check status and then hand
 * the list to the result view.
 */
package com.veltavex.hp.kingle.main.Models.SearchModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level Gson binding for the people search; userData is the array of matches.
 */
public class SearchResponse {

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * This is null when the key is missing. An empty list means no member matched, and an adapter
     * can show that as an empty result.
     */
    @SerializedName("userData")
    @Expose
    private List<SearchData> userData;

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

    public List<SearchData> getUserData() {
        return userData;
    }

    public void setUserData(List<SearchData> userData) {
        this.userData = userData;
    }

}
