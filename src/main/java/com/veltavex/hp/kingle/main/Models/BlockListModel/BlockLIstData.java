/*
 * Gson creates one instance per element of the block list's userData array; any key an element
 * lacks leaves that field null.
 */
package com.veltavex.hp.kingle.main.Models.BlockListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One blocked member. profile_image is a relative path such as uploads/users/x.jpg;
 * blocked_user_id is sent back unchanged to unblock.
 */
public class BlockLIstData {

    @SerializedName("user_name")
    @Expose
    private String userName;

    @SerializedName("profile_image")
    @Expose
    private String profileImage;

    /**
     * Gson's String adapter also accepts a JSON number here and keeps its text, so 42 binds as
     * "42"; an object or array would fail the parse.
     */
    @SerializedName("blocked_user_id")
    @Expose
    private String blockedUserID;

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

    public String getBlockedUserID() {
        return blockedUserID;
    }

    public void setBlockedUserID(String blockedUserID) {
        this.blockedUserID = blockedUserID;
    }

}
