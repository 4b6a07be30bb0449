/*
 * Carries a member id and a list of image strings, which Gson writes as the upload request body
 * under the keys user_id and user_image.
 */
package com.veltavex.hp.kingle.main.Models.UploadImageModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * JSON body of addimages.php, serialised by Gson: the member and the images as Base64 strings.
 */
public class UploadImageRequestModel {

    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("user_image")
    @Expose
    private List<String> userImage;

    /**
     * The list is stored as passed, not copied, so changes made to it before serialisation appear
     * in the body.
     */
    public UploadImageRequestModel(String userId, List<String> userImage) {
        this.userId = userId;
        this.userImage = userImage;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<String> getUserImage() {
        return userImage;
    }

    public void setUserImage(List<String> userImage) {
        this.userImage = userImage;
    }

}
