/*
 * Mutable holder that pairs a picture id with its image URL through plain getters and setters.
 * Neither value is checked, so either may be null or empty.
 */
package com.veltavex.hp.kingle.main.Models.ViewPicsModels;

public class ViewPicsRowModel {
    private String pic_id;
    private String image_url;

    public ViewPicsRowModel(String pic_id, String image_url) {
        this.pic_id = pic_id;
        this.image_url = image_url;
    }

    public String getPic_id() {
        return pic_id;
    }

    public void setPic_id(String pic_id) {
        this.pic_id = pic_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
