package com.veltavex.hp.kingle.main.Utilties;

import android.content.Context;

import com.veltavex.hp.kingle.main.myutil.NetworkUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance every ApiInterface call goes through. The base URL is the system
 * property "kingle.base_url" when set, else AppConstants.BASE_URL; it must end with a slash.
 * The instance is reused until the base URL or the application changes.
 */
public class ApiClient {

    /**
     * The cached client plus the base URL and context it was built for. All three are touched only
     * inside the synchronized getApiClient.
     */
    private static Retrofit retrofit;
    private static String retrofitBaseUrl;
    private static Context retrofitContext;

    public static synchronized Retrofit getApiClient(Context context) {
        // Only the application context is kept, so no activity is held by the cached client.
        final Context appContext = context.getApplicationContext();
        // Read on every call, so setting the property later makes the next call rebuild the client
        // against the new host.
        String baseUrl = System.getProperty("kingle.base_url", AppConstants.BASE_URL);

        // Rebuilds only when the host or application changes. Otherwise the cached instance and
        // its interceptor keep serving every call.
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl) || appContext != retrofitContext) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // Reaches the callback's onFailure as a NoConnectivityException.
                            if (!NetworkUtil.checkNetworkStatus(appContext)) {
                                throw new NoConnectivityException();
                            }
                            return chain.proceed(chain.request());
                        }
                    })
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
            retrofitContext = appContext;
        }
        return retrofit;
    }
}
