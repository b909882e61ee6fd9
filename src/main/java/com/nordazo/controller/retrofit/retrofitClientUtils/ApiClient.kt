/*
 * Follows the same lazy pattern as AdvertismentClient but for a different fixed base URL:
 * getClient builds a Retrofit with Gson conversion and connect, read and write timeouts of two
 * minutes each, then caches it in an instance field.
 */
package com.nordazo.controller.retrofit.retrofitClientUtils

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient {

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
        // The cache is per object, so callers must keep the same ApiClient to reuse the instance.
        if (retrofit == null) {
            // Create new Retrofit instance for API communication
            retrofit = Retrofit.Builder()
                .baseUrl("https://chapter.portal.example/public/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build()
        }
        return retrofit!!
    }
}
