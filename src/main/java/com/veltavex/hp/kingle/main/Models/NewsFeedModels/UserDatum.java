/*
 * Gson maps eleven snake_case keys onto String fields for one post. Nothing is parsed here, so
 * every flag comparison and count conversion happens in the code that reads the getters. The
 * setters let that code change a post in place, for example after a like.
 */
package com.veltavex.hp.kingle.main.Models.NewsFeedModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One post of the news feed. Counts and the is_video and is_liked flags stay the raw strings the
 * server sent ("1" or "0" for the flags).
 */
public class UserDatum {

    @SerializedName("newsfeed_id")
    @Expose
    private String newsfeedId;

    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("user_name")
    @Expose
    private String userName;

    @SerializedName("user_email")
    @Expose
    private String userEmail;

    @SerializedName("user_image")
    @Expose
    private String userImage;

    /**
     * This is compared as text, for example "1".equals(getIsVideo()). That form also returns false
     * when the field is null, where getIsVideo().equals("1") would throw.
     */
    @SerializedName("is_video")
    @Expose
    private String isVideo;

    /**
     * This is kept as sent. Whether it names an image or a video depends on isVideo.
     */
    @SerializedName("url")
    @Expose
    private String url;

    /**
     * This is a count as text. To show a like, a caller parses it, adds one and writes it back
     * with setLikeCount; for example "4" becomes 5 and then "5". A null or non-numeric value makes
     * Integer.parseInt throw NumberFormatException.
     */
    @SerializedName("like_count")
    @Expose
    private String likeCount;

    /**
     * Same handling as likeCount: a count as text that must be parsed before any arithmetic.
     */
    @SerializedName("comment_count")
    @Expose
    private String commentCount;

    /**
     * This holds "1" or "0" as text. Toggling it with setIsLiked keeps the row in step with
     * likeCount without refetching the page.
     */
    @SerializedName("is_liked")
    @Expose
    private String isLiked;

    /**
     * The raw timestamp string. Any formatting or sorting by time needs parsing elsewhere.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public String getNewsfeedId() {
        return newsfeedId;
    }

    public void setNewsfeedId(String newsfeedId) {
        this.newsfeedId = newsfeedId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(String isLiked) {
        this.isLiked = isLiked;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

}
