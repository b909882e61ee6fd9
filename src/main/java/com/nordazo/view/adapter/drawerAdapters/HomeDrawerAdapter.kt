/*
 * Builds the navigation drawer from PermissionItem entries, mapping each item's id to a label and
 * icon and marking the tapped row as selected. Each bind reads the stored user detail model from
 * PrefData and gives the row's nested RecyclerView a fresh DrawerLinksAdapter holding its links;
 * that list is shown only on the last row. A tap checks the tapped item alone, redraws every row,
 * then reports the position and item name to the listener set through homeDrawerAdapterListener.
 */
package com.nordazo.view.adapter.drawerAdapters

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nordazo.R
import com.nordazo.controller.interfaces.homeListeners.HomeDrawerAdapterListener
import com.nordazo.controller.retrofit.retrofitModel.login.LinksItem
import com.nordazo.controller.retrofit.retrofitModel.login.PermissionItem
import com.nordazo.controller.sharedPreferences.PrefData

class HomeDrawerAdapter(
    private val mActivity: Activity,
    private var mDrawerList: ArrayList<PermissionItem>
) :
    RecyclerView.Adapter<HomeDrawerAdapter.ViewHolder>() {
   private var mArrayList: ArrayList<PermissionItem> = ArrayList()


    /**
     * Starts at -1 and is set to the tapped position, then read only by the loop in the same click
     * handler.
     */
    private var selectedposition = -1
    private var mLinksDrawerAdapter: DrawerLinksAdapter? = null
    private var mListener: HomeDrawerAdapterListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_home_drawer, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return mDrawerList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This runs on every bind. The model and its links must both be non-null, or the !! below
        // throws.
        val itemData = PrefData.getUserDetailModel(mActivity, "key_user_detail_model")

        //set Data in Links in drawer
        val mLinksArralist: ArrayList<LinksItem> = ArrayList()
        mLinksArralist.clear()
        mLinksArralist.addAll(itemData?.links!!)
        mLinksDrawerAdapter = DrawerLinksAdapter(mActivity, mLinksArralist)
        holder.mLinkRecyclerView.adapter = mLinksDrawerAdapter

        if (mLinksDrawerAdapter != null) {
            // The field was just assigned, so this check always passes. The call leaves the
            // adapter holding itemData.links itself and empties the copy made above.
            mLinksDrawerAdapter!!.updateArraylist(itemData.links!!)
        }
        val mData = mDrawerList[position]
        // Only the final row shows the links; with 5 items, just position 4 displays them. Other
        // rows still get an adapter but hide the list.
        if (position == mDrawerList.lastIndex) {
            holder.mLinkRecyclerView.visibility = View.VISIBLE
        } else {
            holder.mLinkRecyclerView.visibility = View.GONE
        }
        // Ids are compared with integers parsed from string resources, so each of those resources
        // must hold a number or toInt throws. An id that matches no branch keeps the text and icon
        // the recycled holder already had.
        when (mData.id) {
            mActivity.resources.getString(R.string.permission_id_about_us).toInt() -> {
                holder.mText.text = mActivity.getString(R.string.aboutMu)
                holder.mDrawerImg.setImageResource(R.drawable.svg_about_mu)
            }
            mActivity.resources.getString(R.string.permission_id_message_Alert).toInt() -> {
                holder.mText.text = mActivity.getString(R.string.messageAlert)
                holder.mDrawerImg.setImageResource(R.drawable.svg_message_alert)
            }
            mActivity.resources.getString(R.string.permission_id_mu_social_media).toInt() -> {
                holder.mText.text = mActivity.getString(R.string.muSocial)
                holder.mDrawerImg.setImageResource(R.drawable.svg_network)
            }
            mActivity.resources.getString(R.string.permission_id_alpha_links).toInt() -> {
                holder.mText.text = mActivity.getString(R.string.alphaLinks)
                holder.mDrawerImg.setImageResource(R.drawable.svg_alpha_links)

            }
            mActivity.resources.getString(R.string.permission_id_news_ticker).toInt() -> {
                holder.mText.text = mActivity.getString(R.string.newsTicker)
                holder.mDrawerImg.setImageResource(R.drawable.svg_news_ticker)
            }
            mActivity.resources.getString(R.string.permission_id_torch).toInt() -> {
                holder.mText.text = mActivity.getString(R.string.theTorch)
                holder.mDrawerImg.setImageResource(R.drawable.svg_torch)
            }
            mActivity.resources.getString(R.string.permission_id_setting).toInt() -> {
                holder.mText.text = mActivity.getString(R.string.settings)
                holder.mDrawerImg.setImageResource(R.drawable.svg_setting)

            }
            mActivity.resources.getString(R.string.permission_id_helpline).toInt() -> {
                holder.mText.text = mActivity.getString(R.string.helpdesk)
                holder.mDrawerImg.setImageResource(R.drawable.svg_helpdesk)
            }
            mActivity.resources.getString(R.string.permission_id_delete_account).toInt() -> {
                holder.mText.text = mActivity.getString(R.string.deleteaccount)
                // Delete account reuses the helpdesk icon.
                holder.mDrawerImg.setImageResource(R.drawable.svg_helpdesk)
            }
        }

        holder.mDrawerLay.isSelected = mData.isChecked
        holder.mDrawerLay.setOnClickListener {

            // This uses the position captured at bind time. After the loop only that index is
            // checked; tapping row 2 of 4 leaves index 2 true and indexes 0, 1 and 3 false.
            selectedposition = position
            for (i in 0 until mDrawerList.size) {
                val data1 = mDrawerList[i]

                if (i == selectedposition) {
                    data1.isChecked = true
                    mDrawerList[i] = data1
                } else {
                    data1.isChecked = false
                    mDrawerList[i] = data1

                }

            }
            // The whole list is redrawn so the previously selected row, wherever it is, also loses
            // its selected state.
            notifyDataSetChanged()

            // This is called after the redraw. With no listener set, the selection still changes
            // but no one is told.
            mListener?.homeDrawerAdapterListener(
                position, mData.name
            )

        }

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var mDrawerLay: RelativeLayout = itemView.findViewById(R.id.mDrawerLay)
        var mDrawerImg: ImageView = itemView.findViewById(R.id.mDrawerImg)
        var mLinkRecyclerView: RecyclerView = itemView.findViewById(R.id.mLinksRecyclerview)
        var mText: TextView = itemView.findViewById(R.id.mText)
    }


    fun homeDrawerAdapterListener(mListener : HomeDrawerAdapterListener?){
        this.mListener=mListener
    }
}
