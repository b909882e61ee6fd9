/*
 * User-level calls: toggling a notification flag, logging out with the device token, and loading
 * another member's profile. Logout and profile results go to listeners registered through
 * getOnLogout and getOtherUserProfileListener. The toggle result goes to a listener passed with
 * the call. If a listener is not registered, its result is dropped.
 */
package com.nordazo.controller.retrofit.apiServicesClass.userDetailService

import android.app.Activity
import com.nordazo.controller.interfaces.homeListeners.otherUserProfileListener.GetOtherUserProfileListener
import com.nordazo.controller.interfaces.homeListeners.setting.OnLogoutSuccessListener
import com.nordazo.controller.interfaces.homeListeners.setting.OnNotificationChangeListener
import com.nordazo.controller.retrofit.apiServicesClass.bearer
import com.nordazo.controller.retrofit.apiServicesClass.enqueueResponse
import com.nordazo.controller.retrofit.retrofitClientUtils.ApiUtils
import com.nordazo.controller.utils.Utils

class UserDetailServices(val mActivity: Activity) {

    private var mOnLogoutSuccessListener: OnLogoutSuccessListener? = null
    private var mGetOtherUserProfileListener: GetOtherUserProfileListener? = null

    fun getOnLogout(mOnLogoutSuccessListener: OnLogoutSuccessListener) {
        this.mOnLogoutSuccessListener = mOnLogoutSuccessListener
    }

    fun getOtherUserProfileListener(mGetOtherUserProfileListener: GetOtherUserProfileListener) {
        this.mGetOtherUserProfileListener = mGetOtherUserProfileListener
    }

    /**
     * key names the user's flag; the server flips it.
     */
    fun getNotificationApi(listener: OnNotificationChangeListener, key: String) {
        ApiUtils.apiService.getNotification(bearer(mActivity), key).enqueueResponse(mActivity) {
            // enqueueResponse closes the dialog only on failure, so on success it must be closed
            // here before the listener reacts.
            Utils.hideProgressDialog()
            listener.getOnNotificationChangeListener()
        }
    }

    fun getLogoutApi(deviceToken: String) {
        ApiUtils.apiService.logout(bearer(mActivity), deviceToken).enqueueResponse(mActivity) {
            // Same reason as in getNotificationApi: success leaves the dialog open unless it is
            // closed here.
            Utils.hideProgressDialog()
            mOnLogoutSuccessListener?.getOnLogout()
        }
    }

    fun getOtherUserProfile(id: String) {
        ApiUtils.apiService.getOtherUserProfile(bearer(mActivity), id).enqueueResponse(mActivity) {
            // data is passed on unchanged, so the listener can get null from a successful answer
            // without a profile.
            mGetOtherUserProfileListener?.getOtherUserProfileListener(it.data)
        }
    }
}
