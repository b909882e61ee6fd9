/*
 * Called by EventServices.getEventAttended once the server answers the attend request with status
 * true.
 */
package com.nordazo.controller.interfaces.homeListeners.eventListener

interface EventAttendListener {
    fun onEventAttend()
}
