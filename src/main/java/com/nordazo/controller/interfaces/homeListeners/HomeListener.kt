/*
 * Receives the User that HomeServiceClass.getHomeApi loads, but only when the answer carries data.
 */
package com.nordazo.controller.interfaces.homeListeners

import com.nordazo.controller.retrofit.retrofitModel.login.User

interface HomeListener {
    fun getHomeListener(mModel: User)
}
