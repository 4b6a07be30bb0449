/*
 * Carries one nearby member's profile details as plain Strings so they can be handed between
 * Android components. Implementing Serializable lets an instance be put into an Intent or Bundle
 * as a serializable extra. Values enter through the constructor and are read back through the
 * getters, and setters can change single fields afterwards. Nothing is validated or converted, so
 * a null or empty argument is stored as given.
 */
package com.veltavex.hp.kingle.main.Models.GetNearByMembersModels;

import java.io.Serializable;

public class NearestUserBundleModel implements Serializable {

    /**
     * Every field, kids_count included, is a String, so counts arrive as text and any numeric use
     * needs parsing by the caller.
     */
    private String userName, userId,additional_info, userImage, name, location, ethnicity, maritial_st, kids_count, kid_fav,friend_fcm_id,user_notification;

    /**
     * The parameter order differs from the field declaration order: userId comes before userName,
     * and additional_info, friend_fcm_id and user_notification are the last three. All twelve
     * arguments must be passed in this order, or values land in the wrong fields with no compiler
     * error, since every argument is a String.
     */
    public NearestUserBundleModel(String userId, String userName, String userImage, String name, String location, String ethnicity, String maritial_st, String kids_count,String kid_fav,String additional_info,String friend_fcm_id,String user_notification) {
        this.userId = userId;
        this.userName = userName;
        this.userImage = userImage;
        this.name = name;
        this.location = location;
        this.ethnicity = ethnicity;
        this.maritial_st = maritial_st;
        this.kids_count = kids_count;
        this.kid_fav=kid_fav;
        this.additional_info=additional_info;
        this.friend_fcm_id=friend_fcm_id;
        this.user_notification=user_notification;

    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getMaritial_st() {
        return maritial_st;
    }

    public void setMaritial_st(String maritial_st) {
        this.maritial_st = maritial_st;
    }

    public String getKids_count() {
        return kids_count;
    }

    public void setKids_count(String kids_count) {
        this.kids_count = kids_count;
    }

    public String getKid_fav() { return kid_fav; }

    public void setKid_fav(String kid_fav) { this.kid_fav = kid_fav; }

    public String getFriend_fcm_id() {
        return friend_fcm_id;
    }

    public void setFriend_fcm_id(String friend_fcm_id) {
        this.friend_fcm_id = friend_fcm_id;
    }

    public String getUser_notification() {
        return user_notification;
    }

    public void setUser_notification(String user_notification) {
        this.user_notification = user_notification;
    }

    public String getAdditional_info() {
        return additional_info;
    }

    public void setAdditional_info(String additional_info) {
        this.additional_info = additional_info;
    }
}
