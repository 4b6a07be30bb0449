/*
 * Gson fills one instance per member in the nearby list, copying fourteen keys into string fields;
 * any key an element lacks stays null, and no field is parsed or checked here.
 */
package com.veltavex.hp.kingle.main.Models.GetNearByMembersModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One member near the user. Every value stays the raw string the server sent; boys, girls and
 * user_notification are parsed as integers by the callers.
 */
public class UserDatum {

    /**
     * Kept as text even if the server sends a number, since Gson's string adapter accepts numbers;
     * 17 becomes "17".
     */
    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("user_name")
    @Expose
    private String userName;

    /**
     * Held exactly as sent; no host or path is added here.
     */
    @SerializedName("user_image")
    @Expose
    private String userImage;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("location")
    @Expose
    private String location;

    @SerializedName("ethnicity")
    @Expose
    private String ethnicity;

    @SerializedName("marital_status")
    @Expose
    private String maritalStatus;

    @SerializedName("kids_favourite_sports")
    @Expose
    private String kidsFavouriteSports;

    @SerializedName("kids_favourite_hobbies")
    @Expose
    private String kidsFavouriteHobbies;

    /**
     * The key is matched exactly as written, so the Java field name can change freely but the
     * annotation text must stay equal to the server's key.
     */
    @SerializedName("additinol_information")
    @Expose
    private String additinolInformation;

    /**
     * Stored verbatim; nothing here checks that it is present or non-empty.
     */
    @SerializedName("fcm_id")
    @Expose
    private String fcmId;

    /**
     * A JSON number such as 2 binds as the text "2", so a parse yields 2; a missing key leaves
     * null, and Integer.parseInt rejects null with NumberFormatException.
     */
    @SerializedName("boys")
    @Expose
    private String boys;

    /**
     * Bound independently of boys, so one can arrive while the other is null.
     */
    @SerializedName("girls")
    @Expose
    private String girls;

    /**
     * Like boys and girls this holds text even when the server sends a number, so any numeric use
     * needs a parse and a null check.
     */
    @SerializedName("user_notification")
    @Expose
    private String userNotification;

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

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getEthnicity() {
        return ethnicity;
    }

    public void setEthnicity(String ethnicity) {
        this.ethnicity = ethnicity;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getKidsFavouriteSports() {
        return kidsFavouriteSports;
    }

    public void setKidsFavouriteSports(String kidsFavouriteSports) {
        this.kidsFavouriteSports = kidsFavouriteSports;
    }

    public String getKidsFavouriteHobbies() {
        return kidsFavouriteHobbies;
    }

    public void setKidsFavouriteHobbies(String kidsFavouriteHobbies) {
        this.kidsFavouriteHobbies = kidsFavouriteHobbies;
    }

    public String getAdditinolInformation() {
        return additinolInformation;
    }

    public void setAdditinolInformation(String additinolInformation) {
        this.additinolInformation = additinolInformation;
    }

    public String getFcmId() {
        return fcmId;
    }

    public void setFcmId(String fcmId) {
        this.fcmId = fcmId;
    }

    public String getBoys() {
        return boys;
    }

    public void setBoys(String boys) {
        this.boys = boys;
    }

    public String getGirls() {
        return girls;
    }

    public void setGirls(String girls) {
        this.girls = girls;
    }

    public String getUserNotification() {
        return userNotification;
    }

    /**
     * Setters store the value as given, with no check that it is numeric.
     */
    public void setUserNotification(String userNotification) {
        this.userNotification = userNotification;
    }

}
