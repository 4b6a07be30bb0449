/*
 * Gson fills four String fields from each JSON array element. Only userId has a getter and no
 * setter, so it is written solely by Gson's reflection and stays read-only to the rest of the
 * code.
 */
package com.veltavex.hp.kingle.main.Models.LikesModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One member who liked a post; user_id opens the profile. profile_image is a path relative to
 * the API host.
 */
public class UserDatum {

    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("user_name")
    @Expose
    private String userName;

    @SerializedName("user_email")
    @Expose
    private String userEmail;

    /**
     * This is a path rather than a full URL, so a caller must prefix the host before loading the
     * image.
     */
    @SerializedName("profile_image")
    @Expose
    private String profileImage;

    /**
     * Without a setter, code that builds this object by hand cannot set the id. It stays null
     * unless Gson filled it.
     */
    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

}
