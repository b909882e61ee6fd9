/*
 * Keeps two process-wide Retrofit instances in companion-object fields, one for getOwnerClient and
 * one for getClient. Each is built lazily on its first call with Gson conversion and an OkHttp
 * client with 60-second connect and write timeouts and an 80-second read timeout.
 */
package com.nordazo.controller.retrofit.retrofitClientUtils

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitClient {
    companion object {
        private val m_client: OkHttpClient? = null
        private var mRetrofitOwner: Retrofit? = null
        private var retrofit:Retrofit? = null
        private val retrofitNotification: Retrofit? = null
        fun getOwnerClient(baseUrl: String): Retrofit? {
            // baseUrl only applies when the instance is first built; later calls return the cached
            // Retrofit whatever URL they pass.
            if (mRetrofitOwner == null) {
                val client = OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(80, TimeUnit.SECONDS)
                    .build()

                mRetrofitOwner = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }
            return mRetrofitOwner
        }
        fun getClient(baseUrl: String): Retrofit? {
            // This cache is independent of mRetrofitOwner, so the two instances can use different
            // base URLs.
            if (retrofit == null) {
                val client = OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(80, TimeUnit.SECONDS)
                    .build()

                retrofit = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }
            return retrofit
        }
    }
}
