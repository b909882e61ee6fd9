/*
 * Event calls to the chapter host, each sent with the signed-in user's bearer header through
 * enqueueResponse. Results go to a lambda or listener passed with each call, so no state is kept
 * between calls. On failure the progress dialog closes and a toast is shown; the caller is not
 * called back.
 */
package com.nordazo.controller.retrofit.apiServicesClass.eventsServiceClass

import android.app.Activity
import com.nordazo.controller.interfaces.homeListeners.eventListener.EventAttendListener
import com.nordazo.controller.interfaces.homeListeners.eventListener.EventAttendiesList
import com.nordazo.controller.interfaces.homeListeners.eventListener.EventDetailListener
import com.nordazo.controller.retrofit.apiServicesClass.bearer
import com.nordazo.controller.retrofit.apiServicesClass.enqueueResponse
import com.nordazo.controller.retrofit.retrofitClientUtils.ApiUtils
import com.nordazo.controller.retrofit.retrofitModel.events.eventDetail.EventDetail
import com.nordazo.controller.retrofit.retrofitModel.otherUserProfile.Data

class EventServices(val mActivity: Activity) {

    /**
     * orderBy is AppConstant.ORDER_BY_UPCOMING or ORDER_BY_PAST.
     */
    fun getEventsApi(orderBy: String, onResult: (ArrayList<EventDetail>) -> Unit) {
        ApiUtils.apiService.getEvents(bearer(mActivity), orderBy).enqueueResponse(mActivity) {
            // An answer with status true but no data gives an empty list.
            onResult(it.data ?: ArrayList())
        }
    }

    fun getEventDetail(eventId: String, listener: EventDetailListener) {
        // A successful answer without data reaches no listener, so the caller hears nothing.
        ApiUtils.apiService.getEventDetail(bearer(mActivity), eventId).enqueueResponse(mActivity) { response ->
            response.data?.let { listener.getDetailResponse(it) }
        }
    }

    fun getEventAttendiesList(eventId: String, listener: EventAttendiesList) {
        ApiUtils.apiService.getEventAttendies(bearer(mActivity), eventId).enqueueResponse(mActivity) {
            listener.getEventAttendiesList(it.data ?: ArrayList<Data>())
        }
    }

    /**
     * Marks the signed-in user as going.
     */
    fun getEventAttended(eventId: String, listener: EventAttendListener) {
        ApiUtils.apiService.attendEvent(bearer(mActivity), eventId).enqueueResponse(mActivity) {
            // The answer's data is ignored; only the success status matters.
            listener.onEventAttend()
        }
    }
}
