/*
 * Holds one gallery video entry that Gson builds from JSON: the video's name, its gallery value
 * and its entity id, each a String set by reflection from the key named in @SerializedName.
 */
package com.veltavex.hp.kingle.main.Models.DeleteUploadedVideoModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDatum {

    /**
     * Gson leaves this null when the response has no video_name key, so callers should expect null
     * here.
     */
    @SerializedName("video_name")
    @Expose
    private String videoName;
    @SerializedName("user_gallery_video_value")
    @Expose
    private String userGalleryVideoValue;

    @SerializedName("entity_id")
    @Expose
    private String entityId;

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getUserGalleryVideoValue() {
        return userGalleryVideoValue;
    }

    public void setUserGalleryVideoValue(String userGalleryVideoValue) {
        this.userGalleryVideoValue = userGalleryVideoValue;
    }

}
