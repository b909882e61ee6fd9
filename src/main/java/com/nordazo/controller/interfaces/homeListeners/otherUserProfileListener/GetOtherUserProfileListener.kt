/*
 * Receives the profile from UserDetailServices.getOtherUserProfile; mModel is null when a
 * successful answer has no data.
 */
package com.nordazo.controller.interfaces.homeListeners.otherUserProfileListener

import com.nordazo.controller.retrofit.retrofitModel.otherUserProfile.Data

interface GetOtherUserProfileListener {
    fun getOtherUserProfileListener(mModel: Data?)
}
