package com.nordazo.controller.retrofit.retrofitModel.otherUserProfile

import com.google.gson.annotations.SerializedName

/**
 * Another member's public profile: a scanned member or an event attendee.
 */
data class Data(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("email")
    val email: String? = null
)
