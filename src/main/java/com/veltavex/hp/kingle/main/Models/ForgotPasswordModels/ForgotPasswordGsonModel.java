package com.veltavex.hp.kingle.main.Models.ForgotPasswordModels;

/**
 * Gson binding for the forgotpassword.php answer. Callers judge it by the HTTP code alone and read
 * nothing from the body, so no field is mapped; Gson skips the keys it finds.
 */
public class ForgotPasswordGsonModel {

}
