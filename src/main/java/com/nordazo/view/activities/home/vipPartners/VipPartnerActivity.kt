/*
 * Shows VIP partners one per page in a ViewPager and loads them from VipPartnerServiceClass in
 * pages of limit items. onCreate registers the activity as the service and network listener, and
 * initViews then reads the "id" extra and makes the first request. Each response arrives in
 * getvipPartners, which appends to arrayList and either creates the adapter the first time or
 * refreshes it later. Selecting the last page requests the next one. isLoading blocks further
 * page-triggered requests until a non-empty response arrives. Buttons step between pages, open the
 * current partner's website in CommonViewActivity, or start an email to it.
 */
package com.nordazo.view.activities.home.vipPartners

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.nordazo.R
import com.nordazo.controller.enumClasses.WebViewEnum
import com.nordazo.controller.interfaces.homeListeners.vipPartnersListener.VipPartnersListener
import com.nordazo.controller.interfaces.networkListener.NetworkListener
import com.nordazo.controller.retrofit.apiServicesClass.vipPartnerService.VipPartnerServiceClass
import com.nordazo.controller.retrofit.retrofitModel.vipPartnerNewResponse.VipPartnerList
import com.nordazo.controller.utils.CommonUtils
import com.nordazo.controller.utils.NetworkConnectionUtil
import com.nordazo.controller.utils.Utils
import com.nordazo.view.activities.commonWebViewActivity.CommonViewActivity
import com.nordazo.view.adapter.vipPartnersAdapter.VipPartnerPagerAdapter

class VipPartnerActivity : AppCompatActivity(), VipPartnersListener,
    NetworkListener,
    View.OnClickListener {

    private var mVipPartnerServiceClass: VipPartnerServiceClass? = null
    private var mToolbarText: TextView? = null
    private var mBackImg: ImageView? = null
    private var mPreviousLay: LinearLayout? = null
    private var mNextLay: LinearLayout? = null
    private var noDataFoundText: TextView? = null
    private var mViewPager: ViewPager? = null
    private var mVipPartnerPagerAdapter: VipPartnerPagerAdapter? = null
    private var arrayList: ArrayList<VipPartnerList> = ArrayList()
    private var mWebsiteLay: LinearLayout? = null
    private var mEmailLay: LinearLayout? = null
    private var id: String? = null
    private var mBottomView: LinearLayout? = null
    /**
     * Items per request. page starts at 1, is raised before each scroll-triggered request and is
     * lowered again after an empty response.
     */
    private var limit: Int = 2
    private var page: Int = 1
    /**
     * True while onPageSelected may request another page; set false when a request is made and
     * true again only by a non-empty response.
     */
    private var isLoading: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_partner2)
        mVipPartnerServiceClass = VipPartnerServiceClass(this)
        // Registers this activity, so lists come back through getvipPartners.
        mVipPartnerServiceClass!!.getvipPartners(this)
        NetworkConnectionUtil.getNetworkListener(this)
        initViews()
    }

    private fun initViews() {
        mBackImg = findViewById(R.id.mBackImg)
        mBackImg?.setOnClickListener(this)
        mToolbarText = findViewById(R.id.mToolbarText)
        mToolbarText?.text = getString(R.string.vip_partners)
        noDataFoundText = findViewById(R.id.noDataFoundText)
        mPreviousLay = findViewById(R.id.mPreviousLay)
        mPreviousLay?.setOnClickListener(this)
        mNextLay = findViewById(R.id.mNextLay)
        mNextLay?.setOnClickListener(this)
        mWebsiteLay = findViewById(R.id.mWebsiteLay)
        mWebsiteLay?.setOnClickListener(this)
        mEmailLay = findViewById(R.id.mEmailLay)
        mEmailLay?.setOnClickListener(this)
        mBottomView = findViewById(R.id.mBottomView)
        mViewPager = findViewById(R.id.mViewPager)

        // Without extras the !! throws, and a missing "id" key gives an empty string; callApi
        // parses the value with toInt, so a non-numeric id throws there.
        id = intent?.extras!!.getString("id", "")
        callApi()

    }

    private fun setAdapter() {

        // The adapter is built over arrayList itself, so a later addAll followed by
        // notifyDataSetChanged shows new items without a new adapter.
        mVipPartnerPagerAdapter = VipPartnerPagerAdapter(this@VipPartnerActivity, arrayList)
        mViewPager?.adapter = mVipPartnerPagerAdapter
        // A listener is added each time setAdapter runs; getvipPartners calls it only while
        // arrayList is still empty.
        mViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {

                // Example: with 2 items loaded, selecting position 1 (size - 1) requests page 2.
                // Position 0 is skipped, so a list of one item never loads more by swiping.
                if (position != 0) {
                    if (position == arrayList.size - 1) {
                        if (isLoading) {
                            isLoading = false
                            page++
                            callApi()
                        }
                        Log.e("last item", "last item------")
                    }

                }
            }
        })
    }

    private fun callApi() {
        NetworkConnectionUtil.checkConnection()
        if (NetworkConnectionUtil.isConnected()) {
            // The request runs on a new thread, and its result is delivered through
            // getvipPartners.
            val thread = Thread(Runnable {
                mVipPartnerServiceClass?.getVipPartnersList(id!!.toInt(), page, limit)
            })
            thread.start()
        } else {
            NetworkConnectionUtil.showInternetDialog(
                this@VipPartnerActivity,
                false,
                true
            )
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mBackImg -> {
                onBackPressed()
            }
            R.id.mPreviousLay -> {
                previousClick()
            }
            R.id.mNextLay -> {
                nextClick()
            }
            R.id.mWebsiteLay -> {
                val currentPosition = mViewPager?.getCurrentItem()
                val bundle = Bundle()
                bundle.putString("webViewType", WebViewEnum.VIP_PARTNERS.webViewType)
                // The url is taken from the partner at the current page index.
                bundle.putString("url", currentPosition?.let { arrayList.get(it).website.toString() })
                CommonUtils.performIntentWithBundle(
                    this@VipPartnerActivity,
                    CommonViewActivity::class.java, bundle
                )
            }
            R.id.mEmailLay -> {
                // Any failure while building the email is printed and otherwise ignored.
                try {
                    val currentPosition = mViewPager?.getCurrentItem()
                    currentPosition?.let {
                        Utils.sendEmail(
                            arrayList.get(
                                it
                            ).email.toString(), this@VipPartnerActivity
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()

                }
            }
        }
    }

    private fun previousClick() {
        val tabLast = mViewPager!!.getCurrentItem()
        // Stays put on the first page.
        if (tabLast > 0) {
            mViewPager?.setCurrentItem(tabLast - 1)
        }
    }

    private fun nextClick() {
        val tab = mViewPager!!.getCurrentItem()
        // Stays put on the last loaded page. Moving onto that page with this button fires
        // onPageSelected and can load more.
        if (tab < arrayList.size - 1) {
            mViewPager?.setCurrentItem(tab + 1)
        }
    }

    override fun getvipPartners(mArrayList: ArrayList<VipPartnerList>) {
        try {
            mBottomView?.visibility = View.VISIBLE
            // An empty list means there are no partners for the page just requested.
            if (mArrayList.size != 0) {
                isLoading=true
                // The first non-empty response creates the adapter and the page listener, and
                // later ones append to the same list.
                if (arrayList.size > 0) {
                    arrayList.addAll(mArrayList)
                    mVipPartnerPagerAdapter?.notifyDataSetChanged()
                } else {
                    arrayList.addAll(mArrayList)
                    setAdapter()
                }
            }else {
                // The counter is lowered so it again names the last page that returned data.
                // isLoading stays false, so swiping no longer requests more; for example, an empty
                // page 3 sets page back to 2.
                if (page != 0 || page == 1) {
                    page--
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        CommonUtils.backPress(this@VipPartnerActivity)
    }

    override fun getNetworkListener(isEventClick: Boolean) {
        // When NetworkConnectionUtil reports with isEventClick true, the current page is requested
        // again.
        if (isEventClick) callApi()
    }
}
