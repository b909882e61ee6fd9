package com.nordazo.controller.interfaces.networkListener

/**
 * Called by the internet dialog; true means the user asked to retry the remembered call.
 */
interface NetworkListener {
    fun getNetworkListener(isEventClick: Boolean)
}
