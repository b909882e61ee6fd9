/*
 * Shows the donation links in a RecyclerView that starts with an empty list and is filled when the
 * donation links API answers.
 */
package com.nordazo.view.activities.home.payment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordazo.controller.retrofit.apiServicesClass.homeServices.HomeServiceClass
import com.nordazo.view.adapter.homeAdapters.PaymentAdapter

/**
 * The donation links; PaymentAdapter opens a tapped one.
 */
class PaymentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mAdapter = PaymentAdapter(this, ArrayList())
        setContentView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@PaymentActivity)
            adapter = mAdapter
        })
        // Until this callback runs the screen shows an empty list.
        HomeServiceClass(this).getDonationLinksApi { mAdapter.updateArraylist(it) }
    }
}
