package com.veltavex.hp.kingle.main.Models.SocialLoginModels;

/**
 * The member signed in by Facebook: signup.php with fblogin answers the same member object as
 * login. fcm_custom_token signs in to Firebase as the uid fcm_id.
 */
public class UserData extends com.veltavex.hp.kingle.main.Models.LoginModels.UserData {
}
