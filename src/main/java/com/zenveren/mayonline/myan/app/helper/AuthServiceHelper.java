/*
 * Provides one shared Retrofit client for SMS code verification. getOtpCode asks the server to
 * send a code to a phone number, and sendOtpCode checks the code the user typed. The client is
 * built on first use with 30-second timeouts and Gson parsing, and the same instance is returned
 * afterwards.
 */
package com.zenveren.mayonline.myan.app.helper;

import com.zenveren.mayonline.myan.app.models.AuthModel;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class AuthServiceHelper {
    private static AuthApiService authApiService;

    public static AuthApiService getAuthApiService(){
        if(authApiService == null){
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("maymay.auth_base_url", "https://sms-verification.example/api/"))

                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            authApiService =  retrofit.create(AuthApiService.class);
        }
        return authApiService;
    }

    public interface AuthApiService {
        @GET("smsverification/requestCodemaymay")
        Call<AuthModel> getOtpCode(@Query("phone") String phone, @Query("hashkey")String hashKey);

        @GET("smsverification/verifyCodemaymay")
        Call<AuthModel> sendOtpCode(@Query("phone") String phone, @Query("code")String hashKey);
    }
}
