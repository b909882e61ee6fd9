/*
 * Lists the LinksItem entries from the login model as drawer rows, each with its name and one
 * shared icon. Tapping a row whose link is non-null passes the parsed URI to the system as an
 * ACTION_VIEW intent started from the activity, so whichever app handles that URI opens it. Rows
 * with a null link do nothing on tap. HomeDrawerAdapter creates one of these for each of its rows
 * and fills it through updateArraylist.
 */
package com.nordazo.view.adapter.drawerAdapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nordazo.R
import com.nordazo.controller.retrofit.retrofitModel.login.LinksItem

class DrawerLinksAdapter(
    private val mActivity: Activity,
    private var mArrayList: ArrayList<LinksItem>
) :
    RecyclerView.Adapter<DrawerLinksAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_drawer_links, parent, false)
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mData = mArrayList[position]
        holder.mText.text = mData.name
        // Every row gets the same drawable, whatever the item is.
        holder.mDrawerImg.setImageResource(R.drawable.svg_alpha_links)

        holder.mMainLay.setOnClickListener {
            if (mData.link != null) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mData.link))
                mActivity.startActivity(intent)
            }
        }

    }

    override fun getItemCount(): Int {
        return mArrayList.size
    }

    @Throws(Exception::class)
    fun updateArraylist(mLinklist: List<LinksItem>) {
        if (mArrayList.size > 0) {
            mArrayList.clear()
        }
        // The passed list must be an ArrayList at runtime for this cast to succeed. As in
        // AlphaLinksAdapter, the previous list is cleared before the swap.
        this.mArrayList = mLinklist as ArrayList<LinksItem>
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mMainLay: RelativeLayout = itemView.findViewById(R.id.mLinkLay)
        val mText: TextView = itemView.findViewById(R.id.mText)
        val mDrawerImg: ImageView = itemView.findViewById(R.id.mDrawerImg)
    }
}
