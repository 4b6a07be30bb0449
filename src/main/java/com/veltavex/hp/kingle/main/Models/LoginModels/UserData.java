/*
 * Gson fills this member object from the login answer. SignupGsonModel binds the same class, and
 * SocialLoginModels.UserData extends it without adding anything. Any field added, renamed or
 * re-keyed here therefore changes what all three answers read.
 */
package com.veltavex.hp.kingle.main.Models.LoginModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in member. fcm_custom_token signs in to Firebase as the uid fcm_id.
 */
public class UserData {

    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("user_name")
    @Expose
    private String userName;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("user_image")
    @Expose
    private String userImage;

    /**
     * This is a notification value as text. Callers that treat it as a number must parse it and
     * handle null or non-digit input.
     */
    @SerializedName("user_notification")
    @Expose
    private String userNotification;

    /**
     * The uid used together with fcmCustomToken. Both are needed for the Firebase sign-in that the
     * class Javadoc describes.
     */
    @SerializedName("fcm_id")
    @Expose
    private String fcmId;

    /**
     * This is null when the answer omits the key. Passing null to a Firebase custom-token sign-in
     * would fail, so callers check for null before using it.
     */
    @SerializedName("fcm_custom_token")
    @Expose
    private String fcmCustomToken;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUserNotification() {
        return userNotification;
    }

    public void setUserNotification(String userNotification) {
        this.userNotification = userNotification;
    }

    public String getFcmId() {
        return fcmId;
    }

    public void setFcmId(String fcmId) {
        this.fcmId = fcmId;
    }

    public String getFcmCustomToken() {
        return fcmCustomToken;
    }

    public void setFcmCustomToken(String fcmCustomToken) {
        this.fcmCustomToken = fcmCustomToken;
    }

}
