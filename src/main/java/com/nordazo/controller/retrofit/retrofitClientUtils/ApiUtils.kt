/*
 * Holds shared endpoint and upload-folder URL constants and hands out ApiServiceInterface proxies.
 * Both service getters delegate to the process-wide caches in RetrofitClient. Every read of
 * apiService or chapterOwnerService therefore makes a new proxy over one shared Retrofit. The
 * constants are compile-time strings reachable without an instance.
 */
package com.nordazo.controller.retrofit.retrofitClientUtils

import com.nordazo.controller.retrofit.retrofitInterface.ApiServiceInterface

class ApiUtils {

    companion object {
        /**
         * bASE_URL and BASE_URL hold different URLs even though their names differ only in case,
         * so check which value a caller needs.
         */
        const val bASE_URL = "https://portal.example/public/api/"
        const val BASE_URL = "https://chapter.portal.example/public/api/"
        const val BASE_USER_IMAGE_URL =
            "https://chapter.portal.example/public/uploads/user/profile_image/"
        const val BASE_NEWS_TICKER_URL =
            "https://chapter.portal.example/public/uploads/news/"
        const val BASE_NEWS_TICKER_SHARE_URL =
            "https://chapter.portal.example/public/news-pdf/"
        const val BASE_EVENTS_URL = "https://chapter.portal.example/public/uploads/events/"
        const val BASE_EVENT_SHARE_URL =
            "https://chapter.portal.example/public/event-pdf/"
        const val BASE_DOCUMENT_URL =
            "https://chapter.portal.example/public/uploads/document/"
        const val BASE_DIRECTORY_URL =
            "https://chapter.portal.example/public/uploads/directory/"
        const val BASE_SOCIAL_MEDIA_URL =
            "https://chapter.portal.example/public/uploads/social/"
        const val BASE_GROUP_CHAT_IMAGE_URL =
            "https://chapter.portal.example/public/uploads/groups/"
        const val BASE_CHAT_IMAGE_URL =
            "https://chapter.portal.example/public/uploads/user/chat/media/"
        const val BASE_MESSAGE_URL =
            "https://chapter.portal.example/public/uploads/message/"
        const val BASE_VIP_PARTNER_URL =
            "https://portal.example/uploads/partner/"
        const val BASE_GUEST_MESSAGE_URL =
            "https://chapter.portal.example/public/uploads/guest-message/"
        /**
         * BASE_OWNER_URL equals the URL hard-coded in ApiServiceClient, while BASE_URL equals
         * ApiClient's and bASE_URL equals AdvertismentClient's.
         */
        const val BASE_OWNER_URL = "https://portal.example/api/"
        const val BASE_OWNER_CONFIGURATION_KEY =
            "https://portal.example/uploads/helpline/"
        const val BASE_ADVERTISEMENT_KEY =
            "https://portal.example/uploads/adds/"
        const val BASE_GUEST_USER_URL =
            "https://chapter.portal.example/public/uploads/guest-user/"
        const val SINGELTON_WEBSOCKET_URL = "ws://203.0.113.10:8119"


        /**
         * Each read calls create again. The Retrofit behind it is built on the first read and then
         * reused, and the !! relies on getClient returning the instance it just built.
         */
        val apiService: ApiServiceInterface
            get() = RetrofitClient.getClient(BASE_URL)!!.create(ApiServiceInterface::class.java)
        /**
         * Uses the separate owner cache in RetrofitClient, so this Retrofit is independent of the
         * one behind apiService.
         */
        val chapterOwnerService: ApiServiceInterface
            get() = RetrofitClient.getOwnerClient(BASE_OWNER_URL)!!.create(ApiServiceInterface::class.java)
    }
}
