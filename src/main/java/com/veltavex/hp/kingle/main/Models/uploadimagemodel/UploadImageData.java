/*
 * Gson-mapped record for one uploaded gallery image, holding its entity id and image value as
 * strings.
 */
package com.veltavex.hp.kingle.main.Models.uploadimagemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadImageData {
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
