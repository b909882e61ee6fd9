/*
 * Shows events in a RecyclerView under two tabs, loading the upcoming or past list through
 * EventServices when a tab is selected. mOrderBy records the latest request, so late answers for
 * the other tab are dropped. A tapped row opens EventDetailActivity for a result and remembers its
 * position in mOpenedPosition; onActivityResult then writes the returned count into that event and
 * redraws only its row.
 */
package com.nordazo.view.activities.home.events

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.nordazo.R
import com.nordazo.controller.constants.AppConstant
import com.nordazo.controller.retrofit.apiServicesClass.eventsServiceClass.EventServices
import com.nordazo.controller.retrofit.retrofitModel.events.eventDetail.EventDetail
import com.nordazo.databinding.ActivityEventsBinding

/**
 * Upcoming and past events in two tabs. A tapped event opens its detail, which may hand back the
 * event's new attendee count.
 */
class EventsActivity : AppCompatActivity() {

    private var mEventServices: EventServices? = null
    /**
     * Shared by loadEvents, the adapter and the result handler; refilled in place so the adapter
     * keeps reading the same list.
     */
    private val mEvents = ArrayList<EventDetail>()
    private val mAdapter = EventsAdapter()
    /**
     * The order of the last requested list; also sent to the detail as Event_type.
     */
    private var mOrderBy = AppConstant.ORDER_BY_UPCOMING
    /**
     * -1 until a row is opened; checked against the list's indices before use.
     */
    private var mOpenedPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityEventsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mEventServices = EventServices(this)
        binding.mRecyclerview.layoutManager = LinearLayoutManager(this)
        binding.mRecyclerview.adapter = mAdapter
        binding.mTabLayout.addTab(binding.mTabLayout.newTab().setText(R.string.upcoming))
        binding.mTabLayout.addTab(binding.mTabLayout.newTab().setText(R.string.past))
        binding.mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                loadEvents(if (tab.position == 0) AppConstant.ORDER_BY_UPCOMING else AppConstant.ORDER_BY_PAST)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The tab listener is added after the tabs, so the first tab's automatic selection does
        // not reach it; this call loads the upcoming list.
        loadEvents(mOrderBy)
    }

    private fun loadEvents(orderBy: String) {
        mOrderBy = orderBy
        mEventServices?.getEventsApi(orderBy) { events ->
            if (orderBy == mOrderBy) {
                mEvents.clear()
                mEvents.addAll(events)
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun openEvent(position: Int) {
        mOpenedPosition = position
        val intent = Intent(this, EventDetailActivity::class.java)
        intent.putExtra("EventId", mEvents[position].id)
        intent.putExtra("Event_type", mOrderBy)
        startActivityForResult(intent, REQUEST_EVENT_DETAIL)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The count comes back as a string extra; "2" becomes 2, while a missing or non-numeric
        // value gives null and nothing changes.
        val count = data?.getStringExtra(AppConstant.COUNT)?.toIntOrNull()
        if (requestCode == REQUEST_EVENT_DETAIL && resultCode == AppConstant.RESULT_CODE && count != null
            && mOpenedPosition in mEvents.indices) {
            mEvents[mOpenedPosition].attendeesCnt = count
            mAdapter.notifyItemChanged(mOpenedPosition)
        }
    }

    private inner class EventsAdapter : RecyclerView.Adapter<EventsAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        )

        override fun getItemCount() = mEvents.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val event = mEvents[position]
            holder.mTitle.text = event.name
            // A null attendee count shows as 0.
            holder.mDetail.text = getString(R.string.event_row_detail, event.from_date, event.attendeesCnt ?: 0)
            // Reads the holder's current position at click time rather than the one it was bound
            // with.
            holder.itemView.setOnClickListener { openEvent(holder.adapterPosition) }
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val mTitle: TextView = itemView.findViewById(android.R.id.text1)
            val mDetail: TextView = itemView.findViewById(android.R.id.text2)
        }
    }

    companion object {
        private const val REQUEST_EVENT_DETAIL = 300
    }
}
