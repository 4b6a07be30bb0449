package com.veltavex.hp.kingle.main.Utilties;

import com.veltavex.hp.kingle.main.Models.AddCommentModel.AddCommentGsonModel;
import com.veltavex.hp.kingle.main.Models.AddFriendModel.AddFriendGsonModel;
import com.veltavex.hp.kingle.main.Models.AddLikeModel.AddLikeGsonModel;
import com.veltavex.hp.kingle.main.Models.BlockListModel.BlockLIstResponse;
import com.veltavex.hp.kingle.main.Models.BlockUserModel.BlockUserResponse;
import com.veltavex.hp.kingle.main.Models.CommentModels.CommentsGsonModel;
import com.veltavex.hp.kingle.main.Models.DeleteUploadedImageModels.DeleteImageGsonModel;
import com.veltavex.hp.kingle.main.Models.DeleteUploadedImageModels.DeleteImageRequestModel;
import com.veltavex.hp.kingle.main.Models.DeleteUploadedVideoModels.DeleteVideoGsonModel;
import com.veltavex.hp.kingle.main.Models.EditUserDataModels.EditUserDataGsonModel;
import com.veltavex.hp.kingle.main.Models.ForgotPasswordModels.ForgotPasswordGsonModel;
import com.veltavex.hp.kingle.main.Models.FriendRequestModels.FriendRequestGsonModel;
import com.veltavex.hp.kingle.main.Models.GetNearByMembersModels.GetNearByGsonModel;
import com.veltavex.hp.kingle.main.Models.GetNotification.GetNotificationGsonModel;
import com.veltavex.hp.kingle.main.Models.GetUserDataModels.GetUserDataGsonModel;
import com.veltavex.hp.kingle.main.Models.GetUserImagesModels.GetUserImageRequestModel;
import com.veltavex.hp.kingle.main.Models.GetUserImagesModels.GetUserImagesGsonModel;
import com.veltavex.hp.kingle.main.Models.GetUserVideoModels.GetVideoGsonModel;
import com.veltavex.hp.kingle.main.Models.LikesModels.LikesGsonModel;
import com.veltavex.hp.kingle.main.Models.LoginModels.LoginGsonModel;
import com.veltavex.hp.kingle.main.Models.MyProfileModels.MyProfileGsonModel;
import com.veltavex.hp.kingle.main.Models.NewsFeedModels.NewsFeedGsonModel;
import com.veltavex.hp.kingle.main.Models.NotificationEnableDisableModels.NotificationEnableDisableGsonModel;
import com.veltavex.hp.kingle.main.Models.NotificationModels.NotificationRowModel;
import com.veltavex.hp.kingle.main.Models.ProfileSettingModel.PofileSettingResponse;
import com.veltavex.hp.kingle.main.Models.ResetPasswordModels.ResetPasswordGsonModel;
import com.veltavex.hp.kingle.main.Models.SearchModel.SearchResponse;
import com.veltavex.hp.kingle.main.Models.SignoutModels.SignoutGsonModel;
import com.veltavex.hp.kingle.main.Models.SignupModels.SignupGsonModel;
import com.veltavex.hp.kingle.main.Models.SocialLoginModels.SocialLoginGsonModel;
import com.veltavex.hp.kingle.main.Models.SpanModel.SpamResponse;
import com.veltavex.hp.kingle.main.Models.TokenRefreshModels.TokenRefreshGsonModel;
import com.veltavex.hp.kingle.main.Models.UpdateNotificationModel.UpdateNotificationGsonModel;
import com.veltavex.hp.kingle.main.Models.UpdateProfileSetModel.UpdateProSetResponse;
import com.veltavex.hp.kingle.main.Models.UpdateUserImageModels.UpdateUserImageGsonModel;
import com.veltavex.hp.kingle.main.Models.UploadImageModels.UploadImageGsonModel;
import com.veltavex.hp.kingle.main.Models.UploadImageModels.UploadImageRequestModel;
import com.veltavex.hp.kingle.main.Models.UploadVideoModels.UploadVideoGsonModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Retrofit endpoints, all POST and resolved against the base URL the Retrofit instance is built
 * with, so every path here is relative.
 */
public interface ApiInterface {

    /*
     * @Post :- InterFace Method to SignUP User
     * */
    @FormUrlEncoded
    @POST("signup.php")
    Call<SignupGsonModel> userSignup(@Field("user_name") String name,
                                     @Field("email") String email,
                                     @Field("password") String password,
                                     @Field("user_image") String imageString,
                                     @Field("agreement") boolean agreement,
                                     @Field("device_token") String device_token,
                                     @Field("fblogin") boolean fblogin);

    /*
     * @Post :- InterFace Method to SignUP User
     * */
    @FormUrlEncoded
    @POST("signup.php")
    Call<SocialLoginGsonModel> socialLoginInApp(@Field("email") String email,
                                                @Field("password") String password,
                                                @Field("user_name") String name,
                                                @Field("user_image") String imageString,
                                                @Field("agreement") boolean agreement,
                                                @Field("device_token") String device_token,
                                                @Field("fblogin") boolean fblogin);


    /*
     * @Post :- InterFace Method to Login
     * */
    @FormUrlEncoded
    @POST("login.php")
    Call<LoginGsonModel> loginUser(@Field("email") String email, @Field("password") String pass, @Field("device_token") String device_token, @Field("fblogin") boolean fblogin);

    /*
     * @Post :- Interface Method to forgot Password
     * */
    @FormUrlEncoded
    @POST("forgotpassword.php")
    Call<ForgotPasswordGsonModel> forgotPassword(@Field("email") String email);

    /*
     * @Post :- Interface Method to Reset Password
     * */
    @FormUrlEncoded
    @POST("resetpassword.php")
    Call<ResetPasswordGsonModel> resetUserPassword(@Field("user_id") String user_id, @Field("new_password") String newpass,
                                                   @Field("confirm_password") String confirmpass, @Field("old_password") String oldPasswordKey);

    /*
     * @Post :- Interface Method to getNewsfeed
     * */
    @FormUrlEncoded
    @POST("newsfeed.php/{skip}")
    Call<NewsFeedGsonModel> getNewsfeed(@Path("skip") int skip, @Field("user_id") String user_id);

    /*
     * @Post :- Interface Method to getNewsfeed Comments
     * */
    @FormUrlEncoded
    @POST("getcomments.php")
    Call<CommentsGsonModel> getNewsfeedComments(@Field("newsfeed_id") String newsfeedId);


    /*
     * @Post :- Interface Method to get Add Newsfeed Comments
     * */
    @FormUrlEncoded
    @POST("addcomments.php")
    Call<AddCommentGsonModel> addNewsfeedComment(@Field("newsfeed_id") String newsfeedId, @Field("user_id") String user_id, @Field("user_comment") String comment);

    /*
     * @Post :- Interface Method to get Newsfeed Likes
     * */
    @FormUrlEncoded
    @POST("getlikes.php")
    Call<LikesGsonModel> getNewsfeedLikes(@Field("newsfeed_id") String newsfeedId);

    /*
     * @Post :- Interface Method to get Add Newsfeed like or dislike
     * */
    @FormUrlEncoded
    @POST("addlikes.php")
    Call<AddLikeGsonModel> addNewsfeedLike(@Field("newsfeed_id") String newsfeedId, @Field("user_id") String user_it, @Field("user_like") boolean like);


    /*
     * @Post :- Interface Method to create My Profile
     * */
    @FormUrlEncoded
    @POST("createprofile.php")
    Call<MyProfileGsonModel> createMyProfile(@Field("user_id") String user_it,
                                             @Field("name") String name,
                                             @Field("age") String age,
                                             @Field("location") String location,
                                             @Field("religion") String religion,
                                             @Field("ethnicity") String ethnicity,
                                             @Field("marital_status") String maritalStatus,
                                             @Field("girls") String girls,
                                             @Field("boys") String boys,
                                             @Field("kids_favourite_sports") String KidFavSport,
                                             @Field("kids_favourite_hobbies") String KidFavHobbies,
                                             @Field("additinol_information") String additinal);

    /*
     * @Post :- Interface Method to get Near By User
     * */
    @FormUrlEncoded
    @POST("nearyou.php")
    Call<GetNearByGsonModel> getNearByMembers(@Field("user_id") String user_it, @Field("latitude") String lattitude, @Field("longitude") String longitude);


    /*
     * @Post :- Interface Method to get All Images
     * */
    @FormUrlEncoded
    @POST("userimages.php")
    Call<GetUserImagesGsonModel> getAllImages(@Field("user_id") String user_id);

    /*
     * @Post :- Interface Method to get User Images
     * */
    @POST("userimages.php")
    Call<GetUserImagesGsonModel> getUserImages(@Body GetUserImageRequestModel getUserImageRequestModel);

    /*
     * @Post :- Interface Method to Update User Image On Server
     * */
    @FormUrlEncoded
    @POST("edituserimage.php")
    Call<UpdateUserImageGsonModel> updateImage(@Field("user_id") String user_id, @Field("user_image") String imageString);

    /*
     * @Post :- Interface Method to Get User Data
     * */
    @FormUrlEncoded
    @POST("userdata.php")
    Call<GetUserDataGsonModel> getUserFullData(@Field("user_id") String user_id);

    /*
     * @Post :- Interface Method to Update User Data
     * */
    @FormUrlEncoded
    @POST("edituserprofile.php")
    Call<EditUserDataGsonModel> updateMyProfile(@Field("user_id") String user_id,
                                                @Field("name") String name,
                                                @Field("age") String age,
                                                @Field("location") String location,
                                                @Field("religion") String religion,
                                                @Field("ethnicity") String ethnicity,
                                                @Field("marital_status") String maritalStatus,
                                                @Field("girls") String girls,
                                                @Field("boys") String boys,
                                                @Field("kids_favourite_sports") String KidFavSport,
                                                @Field("kids_favourite_hobbies") String KidFavHobbies,
                                                @Field("additinol_information") String additinal,
                                                @Field("user_image") String imageString);

    /*
     * @Post :- Interface Method to AddImage on Server
     * */
    @POST("addimages.php")
    Call<UploadImageGsonModel> addImages(@Body UploadImageRequestModel uploadImageRequestModel);

    /*
     * @Post :- InterfaceMethod to Delete image from server
     * */
    @POST("deleteimage.php")
    Call<DeleteImageGsonModel> deleteUserImage(@Body DeleteImageRequestModel deleteImageRequestModel);

    /*
     * @Post :- Interface Method to Change Notification Status from Enable To Disable or Change Disable To Enable
     * */
    @FormUrlEncoded
    @POST("notification-status.php")
    Call<NotificationEnableDisableGsonModel> changeNotificationStatus(@Field("user_id") String user_id,
                                                                      @Field("user_notification") int status,
                                                                      @Field("request_type") String type);

    /*
     * @Post :- Interface Method to send Friend Request Notification
     * */
    @FormUrlEncoded
    @POST("friendrequest.php")
    Call<FriendRequestGsonModel> friendRequestNotification(@Field("user_id") String user_id,
                                                           @Field("receipt_id") String revcipt_id,
                                                           @Field("notification_type") int notication_type);

    /*
     * @Post :- Interface Method to add Friend
     * */
    @FormUrlEncoded
    @POST("addfriend.php")
    Call<AddFriendGsonModel> addFriend(@Field("user_id") String user_id,
                                       @Field("friend_id") String friend_id);

    /*
     * @Post :- Interface Method to get Notification Count
     * */
    @FormUrlEncoded
    @POST("getnotifications.php")
    Call<GetNotificationGsonModel> getNotificationCount(@Field("user_id") String user_id);

    /*
     * @Post :- Interface Method to get Notification List
     * */
    @FormUrlEncoded
    @POST("notifications.php")
    Call<NotificationRowModel> getAllNotifications(@Field("user_id") String user_id);

    /*
     * @Post :- Interface Method to Update Notification from unseen to seen
     * */
    @FormUrlEncoded
    @POST("updatenotifications.php ")
    Call<UpdateNotificationGsonModel> updateNotification(@Field("user_id") String user_id);

    /*
    * @Post :- Interface Method to Update New Fire Base Token After when firebase Instance Token is refreshing
    * */
    @FormUrlEncoded
    @POST("refreshtoken.php")
    Call<TokenRefreshGsonModel> updateToken(@Field("user_id") String user_id, @Field("device_token") String device_token);

    /*
     * @Post :- Interface Method to delete videos from server
     * */
    @FormUrlEncoded
    @POST("deletevideo.php")
    Call<DeleteVideoGsonModel> deleteVideo(@Field("user_id") String user_id, @Field("entity_id") String entity_id);

    /*
     * @Post :- Interface Method to Get All Vidoes from server
     * */
    @FormUrlEncoded
    @POST("getvideos.php")
    Call<GetVideoGsonModel> getAllVideos(@Field("user_id") String user_id);

    /*
     * @Post :- Interface Method to Upload Video on Server
     * */
    @Multipart
    @POST("addvideo.php")
    Call<UploadVideoGsonModel> uploadVideoToServer(@Part("user_id") RequestBody user_id,
                                                   @Part("video_name") RequestBody videoName,
                                                   @Part MultipartBody.Part video);

    /*
     * @Post :- Interface Method to Logout from app
     * */
    @FormUrlEncoded
    @POST("signout.php")
    Call<SignoutGsonModel> signOutFromApp(@Field("user_id") String user_id);

    /*
     * @Post :- Interface Method to get Blocked User List
     * */
    @FormUrlEncoded
    @POST("blockuserlist.php")
    Call<BlockLIstResponse> getBlockUserList(@Field("user_id") String user_id);

    /*
     * @Post :- Interface Method to Block User
     * */
    @FormUrlEncoded
    @POST("blockuser.php")
    Call<BlockUserResponse> blockUser(@Field("user_id") String user_id, @Field("block_user_id") String block_user_id);

    /*
     * @Post :- Interface Method to UnBlock User
     * */
    @FormUrlEncoded
    @POST("unblockuser.php")
    Call<BlockUserResponse> unBlockUser(@Field("user_id") String user_id, @Field("block_user_id") String block_user_id);

    /*
     * @Post :- Interface Method to Report Newsfeed Post as Spam
     * */
    @FormUrlEncoded
    @POST("spampost.php")
    Call<SpamResponse> spamPost(@Field("user_id") String user_id, @Field("newsfeed_id") String newsfeedId);

    /*
     * @Post :- Interface Method to Remove Spam Report from Newsfeed Post
     * */
    @FormUrlEncoded
    @POST("removespampost.php")
    Call<SpamResponse> removeSpamPost(@Field("user_id") String user_id, @Field("newsfeed_id") String newsfeedId);

    /*
     * @Post :- Interface Method to Search People
     * */
    @FormUrlEncoded
    @POST("searchpeople.php")
    Call<SearchResponse> searchPeople(@Field("search") String search);

    /*
     * @Post :- Interface Method to get Profile Setting
     * */
    @FormUrlEncoded
    @POST("profilesetting.php")
    Call<PofileSettingResponse> getProfileSetting(@Field("user_id") String user_id);

    /*
     * @Post :- Interface Method to Update Profile Setting
     * */
    @FormUrlEncoded
    @POST("updateprofilesetting.php")
    Call<UpdateProSetResponse> updateProfileSetting(@Field("user_id") String user_id,
                                                    @Field("user_name") String name,
                                                    @Field("user_phone") String phone,
                                                    @Field("user_email") String email);


}
