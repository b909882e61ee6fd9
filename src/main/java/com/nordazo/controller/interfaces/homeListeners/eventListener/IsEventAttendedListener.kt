/*
 * Result of HomeServiceClass.getIsEventAttended: either the server message and member id, or the
 * error text.
 */
package com.nordazo.controller.interfaces.homeListeners.eventListener

interface IsEventAttendedListener {
    fun isEventAttended(message: String, id: String)
    fun error(error: String)
}
