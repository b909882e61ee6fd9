/*
 * Describes one partner record with contact details, images and timestamps; snake_case names match
 * JSON keys directly.
 */
package com.nordazo.controller.retrofit.retrofitModel.vipPartnerNewResponse

/**
 * deleted_at and params are typed Any.
 */
data class VipPartnerList(
    val created_at: String,
    val deleted_at: Any,
    val description: String,
    val email: String,
    val id: Int,
    val images: List<String>,
    val params: Any,
    val phone: String,
    val state: Int,
    val title: String,
    val updated_at: String,
    val website: String
)
