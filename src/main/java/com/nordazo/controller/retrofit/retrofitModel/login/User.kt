package com.nordazo.controller.retrofit.retrofitModel.login

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user as the home API returns it; PrefData keeps it as JSON. The notification flags
 * are "0" (off) or "1" (on).
 */
data class User(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("profile_image")
    val profileImage: String? = null,
    @SerializedName("chat_notify")
    val chat_notify: String? = null,
    @SerializedName("event_notify")
    val event_notify: String? = null,
    @SerializedName("document_notify")
    val document_notify: String? = null,
    @SerializedName("message_alert_notify")
    val message_alert_notify: String? = null,
    @SerializedName("role")
    val role: Role? = null,
    @SerializedName("links")
    val links: ArrayList<LinksItem>? = null
)
