/*
 * Built once with both ids through the constructor and then handed to Gson, which writes user_id
 * and entity_id as the keys of the request body.
 */
package com.veltavex.hp.kingle.main.Models.DeleteUploadedImageModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body of deleteimage.php, serialised by Gson: whose image and which one.
 */
public class DeleteImageRequestModel {

    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("entity_id")
    @Expose
    private String entityId;

    /**
     * With Gson's default settings a null argument drops its key from the JSON instead of writing
     * null.
     */
    public DeleteImageRequestModel(String userId, String entityId) {
        this.userId = userId;
        this.entityId = entityId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

}
