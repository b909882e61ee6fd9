package com.nordazo.controller.retrofit.retrofitModel.error

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("message")
    val message: String? = null
)
