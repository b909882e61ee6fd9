package com.nordazo.controller.interfaces.homeListeners.eventListener

/**
 * response is an EventDetail.
 */
interface EventDetailListener {
    fun getDetailResponse(response: Any)
}
