/*
 * Lists VIP category names in a plain ListView once the categories API answers; a tap opens
 * VipPartnerActivity with that category's id.
 */
package com.nordazo.view.activities.home.categories

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.nordazo.controller.retrofit.apiServicesClass.homeServices.HomeServiceClass
import com.nordazo.controller.utils.CommonUtils
import com.nordazo.view.activities.home.vipPartners.VipPartnerActivity

/**
 * The VIP categories; a tapped one opens its partners with the category id as "id".
 */
class CategoriesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val listView = ListView(this)
        setContentView(listView)
        // Adapter and click listener are only set inside the callback, so before it runs the list
        // is empty and taps do nothing.
        HomeServiceClass(this).getVipCategoriesApi { categories ->
            listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, categories.map { it.name })
            listView.setOnItemClickListener { _, _, position, _ ->
                val bundle = Bundle()
                // position indexes the same categories list the adapter was built from, so the
                // tapped row and the sent id match.
                bundle.putString("id", categories[position].id)
                CommonUtils.performIntentWithBundle(this, VipPartnerActivity::class.java, bundle)
            }
        }
    }
}
