package com.nordazo.controller.retrofit.retrofitModel.login

import com.google.gson.annotations.SerializedName

/**
 * A permission of the user, or a fixed drawer row made on the client; isChecked marks the
 * highlighted drawer row.
 */
data class PermissionItem(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String = "",
    var isChecked: Boolean = false
)
