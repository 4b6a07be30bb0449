/*
 * Holds one gallery image entry that Gson builds from JSON, pairing the image value with its
 * entity id; Gson sets each field by reflection from the key named in @SerializedName.
 */
package com.veltavex.hp.kingle.main.Models.DeleteUploadedImageModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDatum {

    /**
     * Gson leaves this null when the JSON has no user_gallery_image_value key.
     */
    @SerializedName("user_gallery_image_value")
    @Expose
    private String userGalleryImageValue;

    @SerializedName("entity_id")
    @Expose
    private String entityId;

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }


    public String getUserGalleryImageValue() {
        return userGalleryImageValue;
    }

    public void setUserGalleryImageValue(String userGalleryImageValue) {
        this.userGalleryImageValue = userGalleryImageValue;
    }

}
