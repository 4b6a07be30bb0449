/*
 * Holds the entity id and gallery video value that Gson reads from a video upload response; unlike
 * the video listing and delete models, it has no video name field.
 */
package com.veltavex.hp.kingle.main.Models.UploadVideoModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDatum {


    @SerializedName("entity_id")
    @Expose
    private String entityId;

    /**
     * Null if user_gallery_video_value is absent from the response.
     */
    @SerializedName("user_gallery_video_value")
    @Expose
    private String userGalleryVideoValue;

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getUserGalleryVideoValue() {
        return userGalleryVideoValue;
    }

    public void setUserGalleryVideoValue(String userGalleryVideoValue) {
        this.userGalleryVideoValue = userGalleryVideoValue;
    }


}
