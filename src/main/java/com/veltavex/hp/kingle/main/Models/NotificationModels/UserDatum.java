/*
 * Gson maps four keys of each notification onto Strings. NotificationAdpaterRowModel is then built
 * from the sender id, title, message and image that these getters return.
 */
package com.veltavex.hp.kingle.main.Models.NotificationModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notification. sender_id is "0" for the system; sender_image is a path relative to the API
 * host.
 */
public class UserDatum {

    /**
     * This is compared as text. Checking "0".equals(getSenderId()) works even when the value is
     * null.
     */
    @SerializedName("sender_id")
    @Expose
    private String senderId;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * A relative path that needs the API host prefixed before it can be loaded. It is null when
     * the key is missing.
     */
    @SerializedName("sender_image")
    @Expose
    private String senderImage;

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSenderImage() {
        return senderImage;
    }

    public void setSenderImage(String senderImage) {
        this.senderImage = senderImage;
    }

}
