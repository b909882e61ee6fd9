/*
 * Holds the one nullable value read from the JSON "scalar" key.
 */
package com.nordazo.controller.retrofit.retrofitModel.requestAccount

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("scalar")
    val scalar: String? = null
)
