package com.nordazo.controller.retrofit.retrofitModel.events.eventDetail

import com.google.gson.annotations.SerializedName

/**
 * One event; attendees tells whether the signed-in user is going.
 */
data class EventDetail(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("from_date")
    val from_date: String? = null,
    @SerializedName("to_date")
    val to_date: String? = null,
    @SerializedName("from_time")
    val fromTime: String? = null,
    @SerializedName("to_time")
    val toTime: String? = null,
    @SerializedName("location")
    val location: String? = null,
    @SerializedName("chapter_name")
    val chapterName: String? = null,
    @SerializedName("contact_info")
    val contactInfo: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("ticket_link")
    val ticketLink: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("attendees")
    var attendees: Boolean? = null,
    @SerializedName("attendees_cnt")
    var attendeesCnt: Int? = null
)
