/*
 * Lazily builds one Retrofit client for the Ashro service, with 30-second connect, read and write
 * timeouts and Gson JSON conversion, and reuses it for every later call. The API offers a product
 * list query by business id and an order upsert that posts an OrderModel and receives one back.
 */
package com.zenveren.mayonline.myan.app.helper;

import com.zenveren.mayonline.myan.app.models.ashro.AshroModelWrapper;
import com.zenveren.mayonline.myan.app.models.ashro.OrderModel;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class AshroServiceHelper {
    private static AshroApiService authApiService;

    public static AshroApiService getApiService(){
        // Built on the first call; later calls return the same instance.
        if(authApiService == null){
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("maymay.ashro_base_url", "https://merchant-portal.example/api/"))

                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            authApiService =  retrofit.create(AshroApiService.class);
        }
        return authApiService;
    }

    public interface AshroApiService {
        @GET("medical/medandbuslist")
        Call<AshroModelWrapper> getAshroProductList(@Query("BizID") int BiID);

        @POST("order/upsertdata")
        Call<OrderModel> postOrder(@Body OrderModel body);
    }
}
