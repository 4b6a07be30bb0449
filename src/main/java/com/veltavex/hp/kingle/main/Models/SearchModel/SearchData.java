/*
 * Gson fills three strings for each search match. The result list is shown from userName and
 * profileImage, and userID is used to open the match's profile.
 */
package com.veltavex.hp.kingle.main.Models.SearchModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One member found by the search. profile_image is a bare file name here, not a path.
 */
public class SearchData {

    @SerializedName("user_name")
    @Expose
    private String userName;

    /**
     * A bare file name, so the caller must prepend the image folder path, not only the host.
     */
    @SerializedName("profile_image")
    @Expose
    private String profileImage;

    /**
     * The Java field is named userID, unlike userId in the other models, but it is still bound to
     * the user_id key. Code must call getUserID here.
     */
    @SerializedName("user_id")
    @Expose
    private String userID;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

}
