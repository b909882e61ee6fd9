/*
 * Lazily creates and caches a Retrofit for a third fixed base URL, per ApiServiceClient object,
 * using Gson for JSON and two-minute OkHttp timeouts.
 */
package com.nordazo.controller.retrofit.retrofitClientUtils

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiServiceClient {

    private var retrofit: Retrofit? = null

    private fun okHttpClient(): OkHttpClient.Builder {
        val httpClient = OkHttpClient.Builder()
        httpClient.connectTimeout(2, TimeUnit.MINUTES)
        httpClient.readTimeout(2, TimeUnit.MINUTES)
        httpClient.writeTimeout(2, TimeUnit.MINUTES)
        return httpClient
    }

    internal fun getClient(): Retrofit {
        // A new builder is made on every call but is only used when the cache is empty.
        val builder = okHttpClient()
        if (retrofit == null) {
            // Create new Retrofit instance for API communication
            retrofit = Retrofit.Builder()
                .baseUrl("https://portal.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build()
        }
        // The !! cannot fail, since the branch above assigns retrofit whenever it is null.
        return retrofit!!
    }
}
