/*
 * Shows the alpha links in a RecyclerView that starts empty, fills it from the API callback and
 * opens a tapped link through Utils.openUrl.
 */
package com.nordazo.view.activities.drawer

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordazo.controller.interfaces.homeListeners.alphaLinks.AlphaViewClickListener
import com.nordazo.controller.retrofit.apiServicesClass.homeServices.HomeServiceClass
import com.nordazo.controller.utils.Utils
import com.nordazo.model.homeModel.alphaLinkModel.AlphaLinkModel
import com.nordazo.view.adapter.drawerAdapters.AlphaLinksAdapter

/**
 * The alpha links; a tapped one opens its link.
 */
class AlphaLinksActivity : AppCompatActivity(), AlphaViewClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mAdapter = AlphaLinksAdapter(this, ArrayList())
        // Registers this activity as the adapter's click listener, so taps reach getAlphaClick
        // below.
        mAdapter.getAlphaClick(this)
        setContentView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@AlphaLinksActivity)
            adapter = mAdapter
        })
        // The fetched links go to the adapter; until this callback runs the list shows nothing.
        HomeServiceClass(this).getAlphaLinksApi { mAdapter.updateArraylist(it) }
    }

    override fun getAlphaClick(mAlphaLinkModel: AlphaLinkModel) {
        // Links without an address are ignored.
        mAlphaLinkModel.link?.let { Utils.openUrl(it, this) }
    }
}
