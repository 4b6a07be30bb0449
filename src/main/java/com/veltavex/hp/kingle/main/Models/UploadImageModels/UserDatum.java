/*
 * Holds the entity id and gallery image value that Gson reads from an image upload response, each
 * set by reflection from the JSON key named in @SerializedName.
 */
package com.veltavex.hp.kingle.main.Models.UploadImageModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDatum {

    /**
     * Null if the response omits entity_id.
     */
    @SerializedName("entity_id")
    @Expose
    private String entityId;
    @SerializedName("user_gallery_image_value")
    @Expose
    private String userGalleryImageValue;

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
