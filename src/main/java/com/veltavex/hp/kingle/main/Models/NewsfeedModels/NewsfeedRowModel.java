/*
 * Holds one newsfeed entry for display: the posting user's id, name, image and email, the post id,
 * whether it is a video, its media URL, like and comment counts as Strings, whether it is liked,
 * and its date-time text. All values come in through the constructor and can be changed through
 * setters; nothing is parsed or checked.
 */
package com.veltavex.hp.kingle.main.Models.NewsfeedModels;

public class NewsfeedRowModel {
    private String userName,useremail,url,dateTime,userImage,newfeed_Id,like_count,comment_count,userID;
    private boolean is_Liked,is_video;

    /**
     * Arguments must follow this order, userID first and dateTime last, which differs from the
     * field declaration order; swapping two String arguments still compiles but stores the values
     * in the wrong fields.
     */
    public NewsfeedRowModel(String userID,String userName, String userImage, String useremail, String newfeed_Id,boolean is_video,String url, String like_count, String comment_count, boolean is_Liked,String dateTime) {

        this.userName = userName;
        this.userImage = userImage;
        this.useremail = useremail;
        this.newfeed_Id = newfeed_Id;
        this.is_video=is_video;
        this.url=url;
        this.like_count = like_count;
        this.comment_count = comment_count;
        this.is_Liked = is_Liked;
        this.userID = userID;
        this.dateTime = dateTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUseremail() {
        return useremail;
    }

    public void setUseremail(String useremail) {
        this.useremail = useremail;
    }

    public String getNewfeed_Id() {
        return newfeed_Id;
    }

    public void setNewfeed_Id(String newfeed_Id) {
        this.newfeed_Id = newfeed_Id;
    }



    /**
     * getIs_video and isIs_video both return the same is_video field, so either one can be used.
     */
    public boolean getIs_video() {
        return is_video;
    }

    public void setIs_video(boolean is_video) {
        this.is_video = is_video;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    /**
     * Returns the same value as isIs_Liked.
     */
    public boolean is_Liked() { return is_Liked; }

    public void setIs_Liked(boolean is_Liked) {
        this.is_Liked = is_Liked;
    }

    public String getUserID() {
        return userID;
    }

    public boolean isIs_video() {
        return is_video;
    }

    public boolean isIs_Liked() {
        return is_Liked;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * getDate and setDate read and write the dateTime field.
     */
    public String getDate() {
        return dateTime;
    }

    public void setDate(String dateTime) {
        this.dateTime = dateTime;
    }
}
