package com.nordazo.model.chatModel

import com.google.gson.annotations.SerializedName

/**
 * One chat message; is_read is "0" while the receiver has not read it.
 */
class ChatModel(
    @SerializedName("is_read")
    private val is_read: String? = null,
    @SerializedName("receiver_id")
    val receiverId: String? = null
) {
    fun isRead(): String? = is_read
}
