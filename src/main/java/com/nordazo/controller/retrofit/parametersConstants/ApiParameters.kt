/*
 * Collects the key names used on the wire, such as field names like "user_id" and "page" and the
 * "Authorization" header name, as const strings in a companion object. Several constants share one
 * value under different names, so changing one string does not change its twins.
 */
package com.nordazo.controller.retrofit.parametersConstants

class ApiParameters {
    companion object {
        const val RESPONSE = "LoginResponse"
        const val DATA = "data"
        const val CREATED_AT = "created_at"
        const val REPLY_COUNT = "reply_count"
        const val USER_ID = "user_id"
        /**
         * USER_ID and USERID both hold "user_id".
         */
        const val USERID = "user_id"
        /**
         * USER_PASSWORD, LOGIN_PASSWORD and PASSWORD are all "password"; CONFIRM_PASSWORD and
         * C_PASSWORD are two different confirmation keys.
         */
        const val USER_PASSWORD = "password"
        const val LOGIN_PASSWORD = "password"
        const val REPLY_ID = "reply_id"
        const val ADVERTISEMENT_KEY = "key"
        const val LOCAL_MESSAGE_ID = "local_message_id"
        const val NAME = "name"
        const val EVENT_ID = "event_id"
        const val TYPE = "type"
        const val AUTHORIZATION_TOKEN = "Authorization"
        /**
         * CHAT_TYPE equals TYPE, and CHAT_MESSAGE equals MESSAGE and CONTACT_MESSAGE.
         */
        const val CHAT_TYPE = "type"
        const val CHAT_ID = "id"
        const val CHAT_MESSAGE = "message"
        const val MESSAGE_ID = "message_id"
        /**
         * ATTTACHMENT and ATTACHMENT hold the same "attachment" value.
         */
        const val ATTTACHMENT = "attachment"
        const val IS_READ = "is_read"
        const val LIMIT = "limit"
        const val PAGE = "page"
        const val SEARCH = "search"
        const val DOCUMENT_CATEGORY_ID = "category_id"
        const val ORDER_BY = "order_by"
        const val GROUP_ID = "group_id"
        /**
         * Same value as MEDIA at the end of the object.
         */
        const val UPLOADED_FILE_CHAT = "media"

        const val SENDER_ID = "sender_id"
        const val SENDER_NAME = "sender_name"
        const val SENDER_IMAGE = "sender_image"
        const val RECEIVER_ID = "receiver_id"
        const val RECEIEVER_NAME = "receiver_name"
        const val RECEIEVER_IMAGE = "receiver_image"
        const val VIP_CATEGORY_ID = "vip_category_id"
        const val APP_ADVERTISERS_ID = "app_advertisers_id"
        /**
         * CONTACT_USERNAME repeats NAME, and CONTACT_EMAIL repeats EMAIL.
         */
        const val CONTACT_USERNAME = "name"
        const val CONTACT_PHONE = "phone"
        const val CONTACT_EMAIL = "email"
        const val APLHA_ID = "alpha_id"
        const val CONTACT_MESSAGE = "message"
        const val NONCE = "nonce"
        const val ATTACHMENT = "attachment"
        const val APP_ID = "app_id"
        const val CONFIRM_PASSWORD = "password_confirmation"
        const val C_PASSWORD = "c_password"
        const val MESSAGE = "message"
        const val PASSWORD = "password"
        const val ID = "id"
        const val EMAIL = "email"

         /**
          * Keys for the device fields: token, type and id.
          */
         const val DEVICE_TOKEN =  "device_token"
        const val DEVICE_TYPE = "device_type"
        const val DEVICE_ID = "device_id"

        const val MEDIA = "media"
    }
}
