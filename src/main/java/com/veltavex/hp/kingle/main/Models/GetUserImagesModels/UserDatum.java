/*
 * Holds one image from a user's gallery as listed in a JSON response, with Gson setting each field
 * by reflection from the key named in @SerializedName.
 */
package com.veltavex.hp.kingle.main.Models.GetUserImagesModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDatum {

    @SerializedName("user_gallery_image_value")
    @Expose
    private String userGalleryImageValue;

    /**
     * Null when the JSON lacks entity_id.
     */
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
