/*
 * Shows the permission items as rows with a name and an icon, and starts a screen when a row is
 * tapped. Each item's numeric id is compared against integers parsed from string resources, once
 * in onBindViewHolder to pick the icon and again in the click listener to pick the destination.
 * Rows come from mArrayList, which notifyArraylist refills in place before asking the RecyclerView
 * to redraw every row.
 */
package com.nordazo.view.adapter.homeAdapters

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.nordazo.R
import com.nordazo.controller.enumClasses.WebViewEnum
import com.nordazo.controller.retrofit.retrofitModel.login.PermissionItem
import com.nordazo.controller.utils.CommonUtils
import com.nordazo.view.activities.commonWebViewActivity.CommonViewActivity
import com.nordazo.view.activities.home.categories.CategoriesActivity
import com.nordazo.view.activities.home.chat.groupChat.GroupChatListActivity
import com.nordazo.view.activities.home.directories.DirectoryActivity
import com.nordazo.view.activities.home.documents.DocumentActivity
import com.nordazo.view.activities.home.events.EventsActivity
import com.nordazo.view.activities.home.payment.PaymentActivity
import com.nordazo.view.activities.home.scan.ScannerActivity

/**
 * mArrayList is the list object handed in by the caller and is kept by reference, so
 * notifyArraylist clears and refills that same object.
 */
class HomeAdapter(
    private val mActivity: Activity,
    private val mArrayList: ArrayList<PermissionItem>
) :
    RecyclerView.Adapter<HomeAdapter.ViewHolder>() {

    var list: ArrayList<PermissionItem> = ArrayList()


    //create view
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with attachToRoot false so the RecyclerView adds the row itself, while the
        // parent still supplies the layout params.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_home_new, parent, false)
        return ViewHolder(view)

    }

    //returns the number of items in the list
    override fun getItemCount(): Int {
        return mArrayList.size
    }

    //binds the permission item to the row
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = mArrayList[position]

        holder.mText.text = item.name
        val id = item.id
        // Each permission resource string must hold a whole number, because toInt throws
        // NumberFormatException otherwise; an id matching none of the eight branches leaves the
        // image view untouched, showing whatever the layout or an earlier bind left there.
        when {
            id == mActivity.resources.getString(R.string.permission_id_directory)
                .toInt() -> holder.mHomeImg.setImageResource(R.drawable.svg_directory)
            id == mActivity.resources.getString(R.string.permission_id_group_chat)
                .toInt() -> holder.mHomeImg.setImageResource(R.drawable.svg_group_chat)
            id == mActivity.resources.getString(R.string.permission_id_events)
                .toInt() -> holder.mHomeImg.setImageResource(R.drawable.svg_events)
            id == mActivity.resources.getString(R.string.permission_id_documents)
                .toInt() -> holder.mHomeImg.setImageResource(R.drawable.svg_documents)
            id == mActivity.resources.getString(R.string.permission_id_payments)
                .toInt() -> holder.mHomeImg.setImageResource(R.drawable.svg_payments)
            id == mActivity.resources.getString(R.string.permission_id_voting)
                .toInt() -> holder.mHomeImg.setImageResource(R.drawable.svg_voting_n)
            id == mActivity.resources.getString(R.string.permission_id_scan)
                .toInt() -> holder.mHomeImg.setImageResource(R.drawable.svg_scan)
            id == mActivity.resources.getString(R.string.permission_id_vip_partners)
                .toInt() -> holder.mHomeImg.setImageResource(R.drawable.svg_vip_partners)
        }

        // A new listener replaces the previous one on every bind and reads the id of the item
        // captured for this position, so a recycled row opens the screen of its current item; an
        // id matching no branch does nothing on tap.
        holder.mCardViewClick.setOnClickListener {
            val id = item.id
            when {
                id == mActivity.resources.getString(R.string.permission_id_directory).toInt() -> {
                    CommonUtils.performIntent(mActivity, DirectoryActivity::class.java)
                }
                id == mActivity.resources.getString(R.string.permission_id_group_chat)
                    .toInt() -> {
                    CommonUtils.performIntent(mActivity, GroupChatListActivity::class.java)
                }
                id == mActivity.resources.getString(R.string.permission_id_events).toInt() -> {
                    CommonUtils.performIntent(mActivity, EventsActivity::class.java)
                }
                id == mActivity.resources.getString(R.string.permission_id_documents)
                    .toInt() -> {
                    CommonUtils.performIntent(mActivity, DocumentActivity::class.java)
                }
                id == mActivity.resources.getString(R.string.permission_id_payments)
                    .toInt() -> {
                    CommonUtils.performIntent(mActivity, PaymentActivity::class.java)
                }
                id == mActivity.resources.getString(R.string.permission_id_voting).toInt() -> {
                    // The voting row opens the shared web view screen and tells it which page to
                    // show through the webViewType key in the bundle.
                    val bundle = Bundle()
                    bundle.putString("webViewType", WebViewEnum.VOTING.webViewType)
                    CommonUtils.performIntentWithBundle(
                        mActivity,
                        CommonViewActivity::class.java,
                        bundle
                    )
                }
                id == mActivity.resources.getString(R.string.permission_id_scan).toInt() -> {
                    // Scan is the only destination started through performIntentActivityResult,
                    // with request code 400.
                    CommonUtils.performIntentActivityResult(
                        mActivity,
                        ScannerActivity::class.java,
                        400
                    )
                }
                id == mActivity.resources.getString(R.string.permission_id_vip_partners)
                    .toInt() -> {
                    CommonUtils.performIntent(mActivity, CategoriesActivity::class.java)
                }
            }
        }

    }


    fun notifyArraylist(arraylist: ArrayList<PermissionItem>?) {
        // Clearing first means a null argument leaves the adapter empty; otherwise the new items
        // are copied into the existing list object, and notifyDataSetChanged rebinds all rows
        // since no finer change is reported.
        mArrayList.clear()
        arraylist?.let {
            mArrayList.addAll(arraylist)
        }
        notifyDataSetChanged()
        Log.d("HomeAdapter", mArrayList.size.toString())
    }

    /**
     * Looks up the row's views once when the holder is created, so each bind only sets the text,
     * image and listener.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        //views of the row
        var mHomeImg: ImageView = itemView.findViewById(R.id.mHomeImg)
        var mText: TextView = itemView.findViewById(R.id.mText)
        var mCardViewClick: LinearLayout = itemView.findViewById(R.id.mCardViewClick)

    }

}
