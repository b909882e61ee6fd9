/*
 * Home-level calls through enqueueResponse. The user result and the attendance result go to
 * listeners registered beforehand, list results go to lambdas passed with each call, and
 * configurations are written straight into PrefData. Listeners are held in nullable fields, so a
 * call made before registration finishes without effect. Owner-host calls (owner configuration,
 * alpha links, VIP categories) go through ApiUtils.chapterOwnerService without the bearer header.
 */
package com.nordazo.controller.retrofit.apiServicesClass.homeServices

import android.app.Activity
import com.google.gson.Gson
import com.nordazo.controller.interfaces.homeListeners.HomeListener
import com.nordazo.controller.interfaces.homeListeners.eventListener.IsEventAttendedListener
import com.nordazo.controller.retrofit.apiServicesClass.bearer
import com.nordazo.controller.retrofit.apiServicesClass.enqueueResponse
import com.nordazo.controller.retrofit.retrofitClientUtils.ApiUtils
import com.nordazo.controller.retrofit.retrofitModel.vipCategories.VipCategory
import com.nordazo.controller.sharedPreferences.PrefData
import com.nordazo.model.homeModel.alphaLinkModel.AlphaLinkModel
import com.nordazo.model.homeModel.donationPaymentModel.PaymentModel

/**
 * Home-level calls: the signed-in user, the two configurations (kept in PrefData for
 * CommonViewActivity), the attendance check of a scanned code and the lists behind the home
 * destinations.
 */
class HomeServiceClass(val mActivity: Activity) {

    /**
     * Set by getHomeListener; getHomeApi results are dropped while this is null.
     */
    private var mHomeListener: HomeListener? = null
    /**
     * Set by getEventAttendListener; both the success and the error of getIsEventAttended are
     * dropped while this is null.
     */
    private var mIsEventAttendedListener: IsEventAttendedListener? = null

    fun getHomeListener(mHomeListener: HomeListener) {
        this.mHomeListener = mHomeListener
    }

    fun getEventAttendListener(mIsEventAttendedListener: IsEventAttendedListener) {
        this.mIsEventAttendedListener = mIsEventAttendedListener
    }

    fun getHomeApi() {
        ApiUtils.apiService.getHomeApi(bearer(mActivity)).enqueueResponse(mActivity) { response ->
            response.data?.let { mHomeListener?.getHomeListener(it) }
        }
    }

    fun getConfigurationApi() {
        ApiUtils.apiService.getConfiguration(bearer(mActivity)).enqueueResponse(mActivity) {
            // Each success overwrites the stored JSON; Gson writes null data as the text null.
            PrefData.setStringPrefs(mActivity, KEY_CONFIGURATION, Gson().toJson(it.data))
        }
    }

    fun getOwnerConfigurationApi() {
        ApiUtils.chapterOwnerService.getOwnerConfiguration().enqueueResponse(mActivity) {
            // Stored under a separate key, so the chapter map and the owner map never overwrite
            // each other.
            PrefData.setStringPrefs(mActivity, KEY_OWNER_CONFIGURATION, Gson().toJson(it.data))
        }
    }

    /**
     * A known member code gives the server's message and the member's id; any other answer goes to
     * error.
     */
    fun getIsEventAttended(scanText: String) {
        // Failures go to the listener's error instead of a toast, and the progress dialog still
        // closes first. On success, a missing data id falls back to the scanned text: scanning
        // "A17" with no data gives isEventAttended(message, "A17").
        ApiUtils.apiService.isEventAttended(bearer(mActivity), scanText)
            .enqueueResponse(mActivity, { mIsEventAttendedListener?.error(it) }) { response ->
                mIsEventAttendedListener?.isEventAttended(response.message.orEmpty(), response.data?.id ?: scanText)
            }
    }

    fun getAlphaLinksApi(onResult: (ArrayList<AlphaLinkModel>) -> Unit) {
        // Owner-host list; a missing data field becomes an empty list.
        ApiUtils.chapterOwnerService.getAlphaLinks().enqueueResponse(mActivity) { onResult(it.data ?: ArrayList()) }
    }

    fun getDonationLinksApi(onResult: (ArrayList<PaymentModel>) -> Unit) {
        ApiUtils.apiService.getDonationLinks(bearer(mActivity)).enqueueResponse(mActivity) { onResult(it.data ?: ArrayList()) }
    }

    fun getVipCategoriesApi(onResult: (ArrayList<VipCategory>) -> Unit) {
        ApiUtils.chapterOwnerService.getVipCategories().enqueueResponse(mActivity) { onResult(it.data ?: ArrayList()) }
    }

    companion object {
        /**
         * PrefData keys of the configurations: JSON maps from a WebViewEnum type to a page address.
         */
        const val KEY_CONFIGURATION = "key_configuration"
        const val KEY_OWNER_CONFIGURATION = "key_owner_configuration"
    }
}
