/*
 * Lists payment entries by name and opens each entry's link when its card is tapped, handing the
 * link text and the activity to Utils.openUrl. updateArraylist swaps in a new list and redraws
 * every row.
 */
package com.nordazo.view.adapter.homeAdapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.nordazo.R
import com.nordazo.controller.utils.Utils
import com.nordazo.model.homeModel.donationPaymentModel.PaymentModel

class PaymentAdapter(
    private val mActivity: Activity,
    private var mArraylist: ArrayList<PaymentModel>
) : RecyclerView.Adapter<PaymentAdapter.ViewHolder>() {


    //create view
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_payment, parent, false)
        return ViewHolder(view)

    }

    //returns the number of items in the list
    override fun getItemCount(): Int {
        return mArraylist.size
    }

    //binds the payment item to the row
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val paymentModel = mArraylist[position]

        with(holder) {
            mText.text = paymentModel.name

            // The listener is set anew on each bind and reads the link at tap time from the model
            // bound to this row.
            mCardViewClick.setOnClickListener {
                val link = paymentModel.link
                Utils.openUrl(link.toString(), mActivity)
            }
        }

    }


    @Throws(Exception::class)
    fun updateArraylist(list: ArrayList<PaymentModel>) {
        if (mArraylist.size > 0)
            mArraylist.clear()

        mArraylist = list
        notifyDataSetChanged()

    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var mText: TextView = itemView.findViewById(R.id.mText)
        var mCardViewClick: CardView = itemView.findViewById(R.id.mCardViewClick)

    }

}
