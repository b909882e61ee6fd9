/*
 * Carries a code, a status flag and a list of partner records.
 */
package com.nordazo.controller.retrofit.retrofitModel.vipPartnerNewResponse

data class VipPartnerNewResponse(
    val code: Int,
    val data: List<VipPartnerList>,
    val status: Boolean
)
