/*
 * Holds app-wide constants: short key strings, the runtime permission list with its request code,
 * notification channel text, server and web addresses, activity request codes, and the key, table
 * and status strings prefixed FCM_. Every value is fixed at compile time, and Welcome_Video_Url is
 * derived by appending a path to BASE_URL.
 */
package com.veltavex.hp.kingle.main.Utilties;

import android.Manifest;

public class AppConstants {
    public static final String PREFERENCE_KEY = "MY_PREF";
    public static final String UserID_key = "UserID_key";
    public static final String Profile_Img = "Profile_Img";
    public static final String User_Name = "User_Name";
    public static final String Social_login = "true";
    public static final String Notification_Status = "Notification_Status";
    public static final String My_Email = "My_Email";
    public static final String My_Device_Token = "FCMToken";

    public static final String CHECK_REGISTRATION = "CHECK_REGISTRATION";



    /**
     * Integer request code paired with PERMISSIONS; a permission-result callback can only match
     * its request by comparing against this same value.
     */
    public static final int PERMISSION_ALL = 100;
    /**
     * The eight dangerous permissions the app requests; Appmethods.checkLocationPermission tests
     * these same eight plus two normal ones.
     */
    public static String[] PERMISSIONS = {Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS, Manifest.permission.SEND_SMS};

    /**
     * Id, name and description of an Android notification channel; the id must stay the same
     * across releases, because a new id creates a separate channel in the system settings.
     */
    public static final String CHANNEL_ID = "my_channel_01";
    public static final String CHANNEL_NAME = "Simplified Coding Notification";
    public static final String CHANNEL_DESCRIPTION = "www.simplifiedcoding.net";

    /**
     * Retrofit base URL; the trailing slash is needed so relative paths in ApiInterface, such as
     * "signup.php", resolve inside this folder.
     */
    public static final String BASE_URL = "https://backend.example/kingleAPI/";
    /**
     * Store listing prefix ending in "id=", so a package name has to be appended to form a full
     * link.
     */
    public static final String APK_URL = "https://play.google.com/store/apps/details?id=";
    public static final String App_ID_For_MobAd = "YOUR_ADMOB_APP_ID";
    /**
     * Built from BASE_URL, so changing the server address also moves this video link.
     */
    public static final String Welcome_Video_Url = BASE_URL + "uploads/videos/Kingle app (Video) .mp4";
    public static final String TERMS_URL = "https://app.termly.io/document/terms-of-use-for-website/a0c148e7-2915-4ff6-ad88-ac2cdc07c573";
    public static final String PRIVACY_URL = "https://app.termly.io/document/privacy-policy/65a75dd6-5a83-4bb7-9012-a3564d41a979";

    /**
     * Distinct activity-result request codes 1 to 5; each pick flow needs its own value so a
     * result handler can tell gallery, camera and video results apart.
     */
    public static final int PICK_IMAGE_GALLERY_FOR_PROFILE = 1;
    public static final int PICK_IMAGE_CAMERA_FOR_PROFILE = 2;
    public static final int PICK_IMAGE_GALLERY_FOR_UPLOAD = 3;
    public static final int PICK_IMAGE_CAMERA_FOR_UPLOAD = 4;
    public static final int REQUEST_TAKE_GALLERY_VIDEO=5;

    public static final String FCM_USER_ID = "FCM_User_Id";
    //Status
    public static final String FCM_Status = "status";
    public static final String FCM_Seen = "seen";
    public static final String FCM_Received = "received";
    public static final String FCM_Not_Friends = "not_friends";
    public static final String FCM_Now_Friends = "Now friends";
    public static final String FCM_Become = "become";
    public static final String FCM_Send = "sent";
    public static final String FCM_Online = "online";
    public static final String FCM_Friends = "friends";
    public static final String FCM_type = "type";
    public static final String FCM_USERID = "Friend_Id";
    public static final String FCM_Message = "message";
    public static final String FCM_From = "from";
    public static final String FCM_Time = "time";
    public static final String FCM_Date = "date";
    public static final String FCM_TimeStamp = "timestamp";

    public static final String FCM_USER_TABLE = "users";
    public static final String FCM_Messages_Table = "messages";
    public static final String FCM_Friends_Table = "Friends";
    public static final String FCM_Chat_Table = "Chat";
    public static final String FCM_Friend_Request_Table = "Friend_req";
    public static final String FCM_User_Name = "name";
    //Status
    public static final String FCM_Request_Type = "request_type";
    /**
     * FCM_Request_Received and FCM_Req_Received hold the same string, so either name reads or
     * writes the same entry.
     */
    public static final String FCM_Request_Received = "req_received";
    public static final String FCM_Req_Received = "req_received";
    public static final String FCM_Req_Sent = "req_sent";

    /**
     * Same string as the device_token form field that ApiInterface sends on signup, login and
     * token refresh.
     */
    public static final String FCM_Device_Token_KEY = "device_token";

}
