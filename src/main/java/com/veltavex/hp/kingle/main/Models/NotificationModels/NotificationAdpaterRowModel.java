/*
 * This plain holder has no Gson annotations and is filled only through its constructor, by copying
 * four strings out of a notification. The adapter reads them back through the getters when it
 * draws each row.
 */
package com.veltavex.hp.kingle.main.Models.NotificationModels;

/**
 * One row of the notification list, built from a NotificationModels.UserDatum; the values are
 * kept as given.
 */
public class NotificationAdpaterRowModel {

    private String userID;

    private String noti_title;

    private String noti_body;

    private String noti_image;

    /**
     * All four parameters are Strings, so passing them in the wrong order compiles without any
     * warning. The order is userID, then title, then body, then image.
     */
    public NotificationAdpaterRowModel(String userID, String noti_title, String noti_body, String noti_image) {
        this.userID = userID;
        this.noti_title = noti_title;
        this.noti_body = noti_body;
        this.noti_image = noti_image;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getNoti_title() {
        return noti_title;
    }

    public void setNoti_title(String noti_title) {
        this.noti_title = noti_title;
    }

    public String getNoti_body() {
        return noti_body;
    }

    public void setNoti_body(String noti_body) {
        this.noti_body = noti_body;
    }

    public String getNoti_image() {
        return noti_image;
    }

    public void setNoti_image(String noti_image) {
        this.noti_image = noti_image;
    }

}
