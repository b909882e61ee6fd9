/*
 * Shows a list of AlphaLinkModel entries as tappable cards that display each item's name. A caller
 * registers an AlphaViewClickListener through getAlphaClick, and each card tap passes that row's
 * model to it. updateArraylist replaces the backing list and redraws every row.
 */
package com.nordazo.view.adapter.drawerAdapters

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.nordazo.R
import com.nordazo.controller.interfaces.homeListeners.alphaLinks.AlphaViewClickListener
import com.nordazo.model.homeModel.alphaLinkModel.AlphaLinkModel

class AlphaLinksAdapter(private val mActivity: Activity, private var mArrayList: ArrayList<AlphaLinkModel>) :
    RecyclerView.Adapter<AlphaLinksAdapter.ViewHolder>() {

    private var mAlphaViewClickListener: AlphaViewClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_aplha_link, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return mArrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mData = mArrayList[position]
        holder.mText.text = mData.name

        holder.mCardViewClick.setOnClickListener {
            // The listener is read when the tap happens, not at bind time. A listener registered
            // after binding still gets taps on cards already on screen, and taps before any
            // registration are dropped.
            mAlphaViewClickListener?.getAlphaClick(mData)

        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mText: TextView = itemView.findViewById(R.id.mText)
        var mCardViewClick: CardView = itemView.findViewById(R.id.mCardViewClick)
    }

    @SuppressLint("NotifyDataSetChanged")
    @Throws(Exception::class)
    fun updateArraylist(mArraylist: ArrayList<AlphaLinkModel>) {
        if (mArrayList.size > 0) {
            // The old list object is emptied before the reference is swapped, so any other holder
            // of that object sees it empty afterwards.
            mArrayList.clear()
        }
        this.mArrayList = mArraylist
        notifyDataSetChanged()
    }

    fun getAlphaClick(mAlphaViewClickListener: AlphaViewClickListener) {
        this.mAlphaViewClickListener = mAlphaViewClickListener

    }
}
