/*
 * Builds one page per VIP partner, each showing a title, an HTML description in a web view, a call
 * button and a nested image pager fed by SlidingImageAdapter. instantiateItem inflates the page,
 * configures its web view, binds the partner at that position and wires the arrow and call click
 * listeners. destroyItem removes the page view, which also serves as the page key for
 * isViewFromObject. The activity is cast to VipPartnerActivity for the image adapter and for
 * opening links, so any other activity type throws a ClassCastException, which the try block
 * prints.
 */
package com.nordazo.view.adapter.vipPartnersAdapter

import android.app.Activity
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.nordazo.R
import com.nordazo.controller.retrofit.retrofitModel.vipPartnerNewResponse.VipPartnerList
import com.nordazo.controller.utils.Utils
import com.nordazo.view.activities.home.vipPartners.VipPartnerActivity
import com.nordazo.view.widgets.viewPager.AutoScrollViewPager
import im.delight.android.webview.AdvancedWebView

class VipPartnerPagerAdapter(
    val activity: Activity,
    private val mArraylist: java.util.ArrayList<VipPartnerList>
) : PagerAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(activity)
    private var mPosition: Int? = null
    /**
     * Interval in milliseconds handed to setInterval for each nested image pager that has two or
     * more images.
     */
    private val autoScrollMilliDuration = 3000
    /**
     * Each instantiateItem call overwrites this, so it refers to the web view of the page built
     * most recently.
     */
    lateinit var mWebView: AdvancedWebView

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return mArraylist.size
    }

    override fun instantiateItem(mRootView: ViewGroup, position: Int): Any {

        var itemView: View =
            inflater.inflate(R.layout.list_item_vip_partners, mRootView, false);
        mPosition = position

        try {
            val mTitleText: TextView? = itemView.findViewById(R.id.mTitleText)
            val mDescriptionText: TextView? = itemView.findViewById(R.id.mDescriptionText)
            val mCallLay: LinearLayout = itemView.findViewById(R.id.mCallLay)
            var mLeftArrow: ImageView = itemView.findViewById(R.id.leftArrow)
            var mRightArrow: ImageView = itemView.findViewById(R.id.rightArrow)
            mWebView = itemView.findViewById(R.id.mWebView)

            // Each page inflates its own web view, so these settings are applied again for every
            // partner page.
            mWebView.setDesktopMode(false)
            mWebView.settings.setSupportMultipleWindows(false)
            mWebView.setMixedContentAllowed(true)
            mWebView.setCookiesEnabled(true)
            mWebView.settings.setAllowUniversalAccessFromFileURLs(false)
            mWebView.settings.setAllowFileAccessFromFileURLs(false)
            mWebView.settings.setAllowContentAccess(true)
            mWebView.setThirdPartyCookiesEnabled(true)
            mWebView.settings.setDomStorageEnabled(true)
            mWebView.settings.setCacheMode(WebSettings.LOAD_DEFAULT)
            mWebView.settings.setJavaScriptEnabled(true)
            mWebView.settings.setDefaultFontSize(10)
            mWebView.settings.setJavaScriptCanOpenWindowsAutomatically(true)


            var mImageViewPager: AutoScrollViewPager = itemView.findViewById(R.id.mImageViewPager)

            val images = mArraylist[position].images
            val partner = mArraylist[position]

            if (mTitleText != null) {
                mTitleText.text = partner.title.toString()
            }
            // The description is HTML markup loaded as content, not a URL to fetch.
            mWebView.loadHtml(partner.description.toString())
            mWebView.setWebViewClient(object : WebViewClient() {
                // Returning true keeps the web view from navigating itself, so any link that is
                // not equal to the description string is opened through Utils.openInWeb instead.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    if (url == partner.description.toString()) {
                        return false
                    }
                    Utils.openInWeb(url, activity as VipPartnerActivity)
                    return true
                }
            })
            if (mDescriptionText != null) {
                mDescriptionText.text = partner.description.toString()
            }

            // Each partner page gets its own image adapter over that partner's image file names.
            mImageViewPager.adapter = SlidingImageAdapter(activity as VipPartnerActivity, images)

            mLeftArrow.setOnClickListener(View.OnClickListener {
                // At index 0 the left arrow does nothing; there is no wrap to the last image.
                if (mImageViewPager.currentItem > 0) {
                    mImageViewPager.setCurrentItem(mImageViewPager.currentItem - 1)
                }
            })
            mRightArrow.setOnClickListener(View.OnClickListener {
                // With 3 images, index 2 equals size minus 1, so the right arrow does nothing on
                // the last image.
                if (mImageViewPager.currentItem != images.size - 1) {
                    mImageViewPager.setCurrentItem(mImageViewPager.currentItem + 1)
                }
            })
            // The phone value is converted with toString before it is handed to Utils.intentPhone.
            mCallLay.setOnClickListener(View.OnClickListener { Utils.intentPhone(partner.phone.toString(), activity) })

            // A single image needs neither arrows nor auto scrolling
            if (images.size <= 1) {
                mLeftArrow.visibility = View.GONE
                mRightArrow.visibility = View.GONE
            } else {
                // Auto scrolling, its interval and cycling are set up only when the partner has
                // two or more images.
                mImageViewPager.startAutoScroll(4000)
                mImageViewPager.startAutoScroll()
                mImageViewPager.setInterval(autoScrollMilliDuration)
                mImageViewPager.setCycle(true)
                mImageViewPager.setAutoScrollDurationFactor(10.0)
            }

            // The page is added to the container only if every step above succeeded, but the view
            // is returned either way.
            mRootView.addView(itemView)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return itemView
    }

    /**
     * No adapter state is saved, and restoreState below ignores whatever it is given.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}
}
