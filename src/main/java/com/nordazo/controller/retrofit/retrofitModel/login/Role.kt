/*
 * The user's role, which carries the permission list from the home answer.
 */
package com.nordazo.controller.retrofit.retrofitModel.login

import com.google.gson.annotations.SerializedName

data class Role(
    @SerializedName("permission")
    val permission: ArrayList<PermissionItem>? = null
)
