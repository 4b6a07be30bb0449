package com.veltavex.hp.kingle.main.Models.UploadImageModels.GetUploadedImageModels;

/**
 * One picture of the member's own grid. image is the path relative to the API host; entityId
 * names the picture to the server, for deleting it.
 */
public class GetUploadedImageRow {

    private String entityId;

    private String image;

    /**
     * Built by hand, not by Gson. entityId is what a delete sends to the server, so keep it paired
     * with its own image path.
     */
    public GetUploadedImageRow(String entityId, String image) {
        this.entityId = entityId;
        this.image = image;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
