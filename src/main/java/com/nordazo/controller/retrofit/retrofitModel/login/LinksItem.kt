/*
 * A named link of the user, taken from the links array of the User answer.
 */
package com.nordazo.controller.retrofit.retrofitModel.login

import com.google.gson.annotations.SerializedName

data class LinksItem(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("link")
    val link: String? = null
)
