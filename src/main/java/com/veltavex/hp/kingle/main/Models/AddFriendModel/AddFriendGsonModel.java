package com.veltavex.hp.kingle.main.Models.AddFriendModel;

/**
 * Gson binding for the addfriend.php answer. Callers judge it by the HTTP code alone and read
 * nothing from the body, so no field is mapped; Gson skips the keys it finds.
 */
public class AddFriendGsonModel {

}
