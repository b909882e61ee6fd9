/*
 * Loads the recent chat list one page at a time and passes it to a RecentChatListener. Register
 * the listener with getRecentChatList before calling getRecentChatListApi, otherwise the result is
 * dropped.
 */
package com.nordazo.controller.retrofit.apiServicesClass.chatServiceClass

import android.app.Activity
import com.nordazo.controller.interfaces.homeListeners.chat.oneToOneChat.RecentChatListener
import com.nordazo.controller.retrofit.apiServicesClass.bearer
import com.nordazo.controller.retrofit.apiServicesClass.enqueueResponse
import com.nordazo.controller.retrofit.retrofitClientUtils.ApiUtils

class ChatServicesClass(val mActivity: Activity) {

    private var mRecentChatListener: RecentChatListener? = null

    fun getRecentChatList(mRecentChatListener: RecentChatListener) {
        this.mRecentChatListener = mRecentChatListener
    }

    fun getRecentChatListApi(limit: Int, page: Int) {
        ApiUtils.apiService.getRecentChatList(bearer(mActivity), limit, page).enqueueResponse(mActivity) {
            // A missing data field becomes an empty list, so the listener never receives null.
            mRecentChatListener?.getRecentChatList(it.data ?: ArrayList())
        }
    }
}
