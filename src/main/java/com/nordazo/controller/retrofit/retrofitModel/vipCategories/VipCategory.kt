/*
 * One VIP category (id and name) from the owner host's category list.
 */
package com.nordazo.controller.retrofit.retrofitModel.vipCategories

import com.google.gson.annotations.SerializedName

data class VipCategory(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null
)
