package com.veltavex.hp.kingle.main.Models.GetUserImagesModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body of userimages.php, serialised by Gson: whose images to list.
 */
public class GetUserImageRequestModel {

    @SerializedName("user_id")
    @Expose
    private String userId;

    /**
     * Gson skips null fields by default, so a null userId sends the empty object {}.
     */
    public GetUserImageRequestModel(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
