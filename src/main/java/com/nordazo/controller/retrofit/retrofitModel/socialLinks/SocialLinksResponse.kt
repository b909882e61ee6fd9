/*
 * Models a reply that carries a list of social links with a code and a status.
 */
package com.nordazo.controller.retrofit.retrofitModel.socialLinks

import com.nordazo.model.homeModel.socialLinkModel.SocialLinksModel
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Each field is nullable and defaults to null, so a missing key leaves null.
 */
data class SocialLinksResponse(
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("data")
    val data: ArrayList<SocialLinksModel>? = null,
    @SerializedName("status")
    val status: Boolean? = null
)
