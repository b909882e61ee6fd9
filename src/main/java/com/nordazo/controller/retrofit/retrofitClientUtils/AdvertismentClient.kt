/*
 * Lazily builds one Retrofit per AdvertismentClient object for a fixed base URL, with Gson JSON
 * conversion and two-minute OkHttp timeouts. The cache is an instance field, so each new
 * AdvertismentClient builds its own Retrofit.
 */
package com.nordazo.controller.retrofit.retrofitClientUtils

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AdvertismentClient {

    private var retrofit: Retrofit? = null

    private fun okHttpClient(): OkHttpClient.Builder {
        val httpClient = OkHttpClient.Builder()
        httpClient.connectTimeout(2, TimeUnit.MINUTES)
        httpClient.readTimeout(2, TimeUnit.MINUTES)
        httpClient.writeTimeout(2, TimeUnit.MINUTES)
        return httpClient
    }

    internal fun getClient(): Retrofit {
        // Get OkHttp client builder
        val builder = okHttpClient()
        // Only the first call builds Retrofit; later calls reuse it and simply drop the fresh
        // builder made above.
        if (retrofit == null) {
            // Create new Retrofit instance for API communication
            retrofit = Retrofit.Builder()
                .baseUrl("https://portal.example/public/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build()
        }
        return retrofit!!
    }
}
