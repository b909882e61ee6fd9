/*
 * Shows one text row per attendee name; notifyArraylist replaces the whole internal list from any
 * ArrayList and redraws everything.
 */
package com.nordazo.view.adapter.eventsAdapters

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nordazo.controller.retrofit.retrofitModel.otherUserProfile.Data

/**
 * The names of an event's attendees.
 */
class AttendeesUserAdapter(private val mActivity: Activity) :
    RecyclerView.Adapter<AttendeesUserAdapter.ViewHolder>() {

    /**
     * Owned by the adapter; callers' lists are copied in, so later changes to them do not show
     * until the next notifyArraylist.
     */
    private val mArrayList: ArrayList<Data> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(mActivity).inflate(android.R.layout.simple_list_item_1, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return mArrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.mText.text = mArrayList[position].name
    }

    /**
     * Replaces the shown attendees with the Data items of list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun notifyArraylist(list: ArrayList<*>) {
        mArrayList.clear()
        // Elements that are not Data, nulls included, are dropped: a list of a Data, a String and
        // a null gives one row.
        list.filterIsInstanceTo(mArrayList)
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mText: TextView = itemView.findViewById(android.R.id.text1)
    }
}
