package com.veltavex.hp.kingle.main.Models.ResetPasswordModels;

/**
 * Gson binding for the resetpassword.php answer. Callers judge it by the HTTP code alone and read
 * nothing from the body, so no field is mapped; Gson skips the keys it finds.
 */
public class ResetPasswordGsonModel {

}
