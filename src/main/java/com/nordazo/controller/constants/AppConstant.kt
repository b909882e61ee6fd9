package com.nordazo.controller.constants

class AppConstant {
    companion object {
        /**
         * Intent extra holding the attendee count (a String) that EventDetailActivity hands back.
         */
        const val COUNT = "count"
        const val RESULT_CODE = 101
        /**
         * Values of ApiParameters.ORDER_BY for the events list, also passed on as "Event_type".
         */
        const val ORDER_BY_UPCOMING = "upcoming"
        const val ORDER_BY_PAST = "past"
    }
}
