/*
 * Holds the endpoint paths and a few related literals as compile-time constants in a companion
 * object; because they are const val, they can be used as annotation arguments. None of the paths
 * has a leading slash, so under Retrofit's URL rules each one resolves relative to the base URL's
 * path instead of replacing it.
 */
package com.nordazo.controller.retrofit.parametersConstants

class ApiConstant {
    companion object {
        const val FORGOT_PASSWORD_API = "forget-password"
        const val CHANGE_PASSWORD_API = "user/update/password"
        const val CHAT = "user/chat"
        const val Advertisement_Visitors_add = "advertisement-visitors/add"
        const val UPDATE_PROFILE = "user/update"
        const val CHAT_LIST = "user/chat-groups"
        /**
         * HOME_API and OTHER_USER_PROFILE share the path "user/get", so both names reach the same
         * endpoint.
         */
        const val HOME_API = "user/get"
        const val OTHER_USER_PROFILE = "user/get"
        const val LOGIN_API = "login"
        const val SIGN_UP_API = "register"
        const val NOTIFICATION = "notify_new"
        const val CONTACT_US = "contact/store"
        const val DONATION_LIST_API = "donations"
        const val NEWS_TICKER_DETAIL = "news"
        const val NEWS_TICKER_LIST = "news/list"
        const val EVENTS = "events"
        const val EVENT_DETAIL = "event"
        const val EVENT_ATTEND = "event/attend"
        const val IS_EVENT_ATTENDED = "event/attended"
        const val EVENT_ATTENDIES = "event/attendies"
        const val MARK_READ_CHAT = "user/chat/reply/read"
        const val LOGOUT_API = "logout"
        const val DOCUMENT = "documents"
        const val GET_DOCUMENT_BY_ID = "document"
        const val DOCUMENT_CATEGORIES = "document/categories"
        const val CHAT_REPLY_LIST = "user/chat/reply"
        const val ONE_TO_ONE_CHAT = "user/chat/receiver/reply"
        const val RECENT_CHAT_LIST = "user/chat/receiver/reply/list"
        const val CHAT_UPLOAD_MEDIA = "user/chat/upload-media"
        /**
         * Both configuration names hold the same path, so editing one leaves the other pointing at
         * "configuration".
         */
        const val GET_OWNER_CONFIGURATION = "configuration"
        const val GET_CONFIGURATION = "configuration"
        const val MESSAGE_ALERT_API = "message/list"
        const val MESSAGE_ALERT_DETAIL_API = "message"
        /**
         * Not a path: "Bearer" is the scheme word that comes before a token in an HTTP
         * Authorization header value.
         */
        const val BEARER_TOKEN = "Bearer"
        const val SOCIAL = "social"
        const val GUEST_MESSAGE_LIST = "guest-message/list"
        const val GUEST_MESSAGE_DETAIL = "guest-message"
        const val GUEST_FCM_TOKEN = "register-guest"
        const val GUEST_FEATURES = "guest-users/list"
        /**
         * DONATION_API_NEW, DONATION_API and DONATION_LIST_API are three distinct paths, not
         * aliases.
         */
        const val DONATION_API_NEW = "donation-links"

        const val DONATION_API = "charge-donation"
        const val CONTACT_US_FOR_HOME = "user-contact/store"
        const val DISTRICTLEADERSHIPLINK = "district-leadership-link"
        const val ALPHA_LINKS_API = "getAlphaLinks"
        const val ADVERTISEMENT_API = "adds"
        const val DIRECTORIES_API = "getDirectories"
        /**
         * These names end in action-style paths with no slash, unlike the resource paths above;
         * VIP_PARTNER is a separate "partner/list" path.
         */
        const val CATEGORIES_API = "get_vip_categories_new"
        const val VIP_PARTNER_ID = "get_vip_partners"
        const val VIP_PARTNER = "partner/list"
    }


}
