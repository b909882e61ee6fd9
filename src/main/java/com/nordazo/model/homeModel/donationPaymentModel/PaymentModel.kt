/*
 * One named donation link, Gson-parsed from its name and link fields.
 */
package com.nordazo.model.homeModel.donationPaymentModel

import com.google.gson.annotations.SerializedName

data class PaymentModel(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("link")
    val link: String? = null
)
