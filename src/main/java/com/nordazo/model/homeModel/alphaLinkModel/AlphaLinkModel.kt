/*
 * One named link from the alpha links list, parsed by Gson.
 */
package com.nordazo.model.homeModel.alphaLinkModel

import com.google.gson.annotations.SerializedName

data class AlphaLinkModel(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("link")
    val link: String? = null
)
