package com.nordazo.controller.retrofit.retrofitModel

import com.google.gson.annotations.SerializedName

/**
 * The envelope of the chapter and owner answers: status true on success, else message says why.
 */
data class CommonResponse<T>(
    @SerializedName("status")
    val status: Boolean? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("data")
    val data: T? = null
)
