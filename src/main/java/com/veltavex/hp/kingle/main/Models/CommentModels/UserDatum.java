/*
 * Gson fills one instance per element of the comments userData array, each holding the author's
 * name, the comment text and the author's image path as plain strings.
 */
package com.veltavex.hp.kingle.main.Models.CommentModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One comment with its author. profile_image is a path relative to the API host.
 */
public class UserDatum {

    @SerializedName("user_name")
    @Expose
    private String userName;

    @SerializedName("comment_text")
    @Expose
    private String commentText;

    /**
     * Stored as sent, with no host prefixed; keys absent from an element leave this and the other
     * fields null.
     */
    @SerializedName("profile_image")
    @Expose
    private String profileImage;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

}
