/*
 * Holds one video from a user's gallery as Gson parses it from JSON: its name, gallery value and
 * entity id, each a String set by reflection from the key named in @SerializedName.
 */
package com.veltavex.hp.kingle.main.Models.GetUserVideoModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDatum {

    @SerializedName("video_name")
    @Expose
    private String videoName;
    /**
     * Kept apart from videoName, so either one can be null on its own when its key is absent.
     */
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
