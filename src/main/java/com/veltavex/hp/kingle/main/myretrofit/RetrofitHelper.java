/*
 * Wraps the block, unblock, spam, search, profile-setting and user-data requests of ApiInterface
 * behind one shared instance. init stores the application context. Each call then gets Retrofit
 * from ApiClient, creates the interface and enqueues the request with the caller's callback.
 * Results therefore arrive asynchronously, and connectivity and HTTP failures are left to that
 * callback.
 */
package com.veltavex.hp.kingle.main.myretrofit;

import android.content.Context;

import com.veltavex.hp.kingle.main.Models.BlockListModel.BlockLIstResponse;
import com.veltavex.hp.kingle.main.Models.BlockUserModel.BlockUserResponse;
import com.veltavex.hp.kingle.main.Models.GetUserDataModels.GetUserDataGsonModel;
import com.veltavex.hp.kingle.main.Models.ProfileSettingModel.PofileSettingResponse;
import com.veltavex.hp.kingle.main.Models.SearchModel.SearchResponse;
import com.veltavex.hp.kingle.main.Models.SpanModel.SpamResponse;
import com.veltavex.hp.kingle.main.Models.UpdateProfileSetModel.UpdateProSetResponse;
import com.veltavex.hp.kingle.main.Utilties.ApiClient;
import com.veltavex.hp.kingle.main.Utilties.ApiInterface;

import retrofit2.Callback;

/**
 * Single place for the block, spam, search and profile-setting calls. init must be called before
 * any call; each call is enqueued and answers on the callback passed first.
 */
public class RetrofitHelper {

    /**
     * Created lazily by getInstance and kept for the life of the process. Its context is shared by
     * every caller.
     */
    private static RetrofitHelper retrofitHelper;
    private Context context;

    public static RetrofitHelper getInstance() {
        if (retrofitHelper == null) {
            retrofitHelper = new RetrofitHelper();
        }
        return retrofitHelper;
    }

    /**
     * Keeps only the application context, so calling it from any screen or adapter holds no
     * activity.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Each call makes a new interface proxy, but ApiClient returns its cached Retrofit while the
     * base URL and application stay the same. If init was never called, context is null and
     * ApiClient's getApplicationContext call throws NullPointerException.
     */
    private ApiInterface getApiInterface() {
        return ApiClient.getApiClient(context).create(ApiInterface.class);
    }

    public void CallBlockUserLIst(Callback<BlockLIstResponse> callback, String userId) {
        // enqueue returns at once. Retrofit delivers the answer or failure to the callback on
        // Android's main thread, and a missing network arrives in onFailure as
        // NoConnectivityException.
        getApiInterface().getBlockUserList(userId).enqueue(callback);
    }

    public void CallBlockUser(Callback<BlockUserResponse> callback, String userId, String blockUserId) {
        getApiInterface().blockUser(userId, blockUserId).enqueue(callback);
    }

    public void CallUnBlockUser(Callback<BlockUserResponse> callback, String userId, String blockUserId) {
        getApiInterface().unBlockUser(userId, blockUserId).enqueue(callback);
    }

    public void CallSpamPost(Callback<SpamResponse> callback, String userId, String newsfeedId) {
        getApiInterface().spamPost(userId, newsfeedId).enqueue(callback);
    }

    public void CallRemoveSpamPost(Callback<SpamResponse> callback, String userId, String newsfeedId) {
        getApiInterface().removeSpamPost(userId, newsfeedId).enqueue(callback);
    }

    public void CallSearchPeople(Callback<SearchResponse> callback, String search) {
        getApiInterface().searchPeople(search).enqueue(callback);
    }

    public void CallProset(Callback<PofileSettingResponse> callback, String userId) {
        getApiInterface().getProfileSetting(userId).enqueue(callback);
    }

    /**
     * Arguments reach updateProfileSetting in the same order: user id, name, phone, email.
     */
    public void CallUpdateProSet(Callback<UpdateProSetResponse> callback, String userId, String name, String phone, String email) {
        getApiInterface().updateProfileSetting(userId, name, phone, email).enqueue(callback);
    }

    public void CallGetUserData(Callback<GetUserDataGsonModel> callback, String userId) {
        getApiInterface().getUserFullData(userId).enqueue(callback);
    }
}
