package com.nordazo.model.homeModel.socialLinkModel

import com.google.gson.annotations.SerializedName

data class SocialLinksModel(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("link")
    val link: String? = null
)
