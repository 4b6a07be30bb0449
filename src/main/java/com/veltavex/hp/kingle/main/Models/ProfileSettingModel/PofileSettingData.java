/*
 * Gson fills three account strings from one userData element: name, email and phone. The screen
 * shows them as they are, with no parsing.
 */
package com.veltavex.hp.kingle.main.Models.ProfileSettingModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The account settings shown on the profile settings screen.
 */
public class PofileSettingData {

    @SerializedName("user_name")
    @Expose
    private String userName;

    @SerializedName("user_email")
    @Expose
    private String userEmail;

    /**
     * This phone number is kept as text, so leading zeros and a "+" survive. It is null when the
     * key is absent.
     */
    @SerializedName("user_phone")
    @Expose
    private String userPhone;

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

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

}
