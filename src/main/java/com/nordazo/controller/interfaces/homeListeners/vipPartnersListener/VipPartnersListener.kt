/*
 * Callback that hands over a list of VIP partners as VipPartnerList items.
 */
package com.nordazo.controller.interfaces.homeListeners.vipPartnersListener

import com.nordazo.controller.retrofit.retrofitModel.vipPartnerNewResponse.VipPartnerList

interface VipPartnersListener {
    fun getvipPartners(mArrayList: ArrayList<VipPartnerList>)
}
