/*
 * Receives a recent chat page from ChatServicesClass; an answer without data arrives as an empty
 * list.
 */
package com.nordazo.controller.interfaces.homeListeners.chat.oneToOneChat

import com.nordazo.model.chatModel.ChatModel

interface RecentChatListener {
    fun getRecentChatList(mArraylist: ArrayList<ChatModel>)
}
