/*
 * Fetches a page of VIP partners through Retrofit and passes a non-empty result to the registered
 * VipPartnersListener. An empty first page closes the screen after one second instead. The
 * instance registers itself with NetworkConnectionUtil when it is built. When the host cannot be
 * resolved and no connection is found, the request arguments are stored, and getNetworkListener
 * replays them once the internet dialog reports a click. Set the listener with getvipPartners
 * before fetching, because a result that arrives with no listener goes nowhere.
 */
package com.nordazo.controller.retrofit.apiServicesClass.vipPartnerService

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.nordazo.controller.interfaces.homeListeners.vipPartnersListener.VipPartnersListener
import com.nordazo.controller.interfaces.networkListener.NetworkListener
import com.nordazo.controller.retrofit.retrofitClientUtils.ApiUtils
import com.nordazo.controller.retrofit.retrofitInterface.ApiServiceInterface
import com.nordazo.controller.retrofit.retrofitModel.vipPartnerNewResponse.VipPartnerList
import com.nordazo.controller.retrofit.retrofitModel.vipPartnerNewResponse.VipPartnerNewResponse
import com.nordazo.controller.sharedPreferences.PrefData
import com.nordazo.controller.utils.CommonUtils
import com.nordazo.controller.utils.NetworkConnectionUtil
import com.nordazo.controller.utils.Utils
import java.net.UnknownHostException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VipPartnerServiceClass(val mActivity: Activity) : NetworkListener {

    /**
     * Tag for the request that is waiting to be replayed; "vipPartner" is the only value set and
     * checked.
     */
    private var mApiType = ""
    private var mAPIServiceInterface: ApiServiceInterface? = null
    private var mVipPartnerListener: VipPartnersListener?=null
    /**
     * mPage, mLimit and mId keep the arguments of the last call that failed offline, so it can be
     * repeated unchanged.
     */
    private var mPage:Int=0
    private var mLimit:Int=0
    private var mId:Int=0
    /**
     * Registering here makes this instance the receiver of getNetworkListener callbacks.
     */
    init {
        mAPIServiceInterface = ApiUtils.chapterOwnerService
        NetworkConnectionUtil.getNetworkListener(this)
    }

    fun getVipPartnersList(id: Int, page: Int, limit: Int) {
        PrefData.getStringPrefs(mActivity, "key_bearer_token", "")
        mAPIServiceInterface?.getVipPartnersApi(id, page, limit)?.enqueue(
            object : Callback<VipPartnerNewResponse> {
                override fun onResponse(
                    call: Call<VipPartnerNewResponse>,
                    response: Response<VipPartnerNewResponse>
                ) {
                    val responseMain = response.body()
                    // Partners are passed on only when the body parses and reports both code 200
                    // and a true status.
                    if (responseMain != null && responseMain.code == 200 && responseMain.status) {
                    // Only an empty page 1 closes the screen. An empty later page, such as page 3
                    // past the last partner, takes the else branch and hands an empty list to the
                    // listener.
                    if (response.body()!!.data.isEmpty() && page == 1) {
                        // Nothing to show: leave the screen after a short delay
                        Handler(Looper.getMainLooper()).postDelayed({
                            CommonUtils.backPress(mActivity)
                        }, 1000)

                    }else {
                        val vipPartners: ArrayList<VipPartnerList> = response.body()!!.data as ArrayList<VipPartnerList>
                        mVipPartnerListener?.getvipPartners(vipPartners)


                    }
                }
                }

                override fun onFailure(call: Call<VipPartnerNewResponse>, t: Throwable) {
                    call.cancel()
                    mActivity.runOnUiThread { Utils.hideProgressDialog() }
                    // An unresolved host is treated as a possible lost connection. If the check
                    // finds a connection, the same call is retried at once; otherwise the
                    // arguments are saved and the dialog is shown.
                    if (t is UnknownHostException) {
                        NetworkConnectionUtil.checkConnection()
                        if (NetworkConnectionUtil.isConnected) {
                            getVipPartnersList(id, page, limit)
                        } else {
                            mApiType = "vipPartner"
                            mId = id; mPage = page; mLimit = limit
                            mActivity.runOnUiThread {
                                NetworkConnectionUtil.showInternetDialog(mActivity, false, true)
                            }
                        }
                    } else {
                        // Every other failure is shown: retrying at once would repeat it without end.
                        mActivity.runOnUiThread { Utils.showToast(mActivity, t.message ?: t.toString()) }
                    }
                }
            })
    }
    override fun getNetworkListener(isEventClick: Boolean) {
        // A replay needs a click from the dialog and a request recorded by onFailure. The fields
        // are not cleared afterwards, so a later click repeats the same request.
        if (isEventClick) {
            if (mApiType == "vipPartner") {
                getVipPartnersList(mId, mPage, mLimit)
            }
        }
    }

    /**
     * Replaces the callback; passing null means later results reach no one.
     */
    fun getvipPartners(mVipPartnerListener: VipPartnersListener ?) {
        this.mVipPartnerListener= mVipPartnerListener
    }
}
