/*
 * Shows an event's attendees in a four-column grid, asking EventServices for them and passing the
 * answer to the adapter through the EventAttendiesList callback.
 */
package com.nordazo.view.activities.home.events

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordazo.controller.interfaces.homeListeners.eventListener.EventAttendiesList
import com.nordazo.controller.retrofit.apiServicesClass.eventsServiceClass.EventServices
import com.nordazo.view.adapter.eventsAdapters.AttendeesUserAdapter

/**
 * Everyone going to the event of the "EventId" extra.
 */
class AllAttendiesActivity : AppCompatActivity(), EventAttendiesList {

    /**
     * Built at construction; the adapter only uses the activity once it inflates rows, after
     * onCreate.
     */
    private val mAdapter = AttendeesUserAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(RecyclerView(this).apply {
            layoutManager = GridLayoutManager(this@AllAttendiesActivity, 4)
            adapter = mAdapter
        })
        // A missing EventId extra is sent as an empty string.
        EventServices(this).getEventAttendiesList(intent?.extras?.getString("EventId").orEmpty(), this)
    }

    override fun getEventAttendiesList(response: Any) {
        // Non-list responses fail this cast; the adapter keeps only Data elements.
        mAdapter.notifyArraylist(response as ArrayList<*>)
    }
}
