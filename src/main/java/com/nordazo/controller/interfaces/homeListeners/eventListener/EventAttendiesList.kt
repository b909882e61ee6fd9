package com.nordazo.controller.interfaces.homeListeners.eventListener

/**
 * response is an ArrayList of the attendees (otherUserProfile.Data).
 */
interface EventAttendiesList {
    fun getEventAttendiesList(response: Any)
}
