package com.nordazo.controller.retrofit.retrofitModel

import com.google.gson.annotations.SerializedName

/**
 * The envelope of every chapter and owner answer: status true with code 200 on success, else
 * message says why.
 */
data class CommonResponse<T>(
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("status")
    val status: Boolean? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("data")
    val data: T? = null
)
