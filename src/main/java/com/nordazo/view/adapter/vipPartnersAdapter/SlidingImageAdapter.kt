/*
 * Shows a list of partner image file names as swipeable pages, each built from an inflated layout
 * holding an image view and a progress layout. The pager calls instantiateItem to build a page and
 * destroyItem to remove it. The page view itself is returned as the page key, so isViewFromObject
 * only compares the two by equality. getImageUrl loads each image asynchronously and switches the
 * progress layout and image view as loading starts, fails, completes or is cancelled, while
 * updateView swaps in a new list and refreshes the pager.
 */
package com.nordazo.view.adapter.vipPartnersAdapter

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.nordazo.R
import com.nordazo.controller.utils.Utils
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

/**
 * This class used as Pager adapter for view pager.
 */

class SlidingImageAdapter(
    private val context: Context,
    private var imageArrayList: List<String>
) : PagerAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Position of the page most recently built by instantiateItem, or null before any page is
     * built; getCurrentPosition returns it.
     */
    private var mPosition: Int? = null

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return imageArrayList.size
    }

    override fun instantiateItem(view: ViewGroup, position: Int): Any {

        var imageLayout: View =
            inflater.inflate(R.layout.list_item_sub_vip_partners, view, false)

        // ViewPager also builds neighbouring pages ahead of time, so this records the last page
        // built, which need not be the one on screen.
        mPosition = position

        // Any exception here is only printed, and the inflated layout is still returned to the
        // pager.
        try {

            var mViewImg: ImageView = imageLayout.findViewById(R.id.mViewImg)
            var mProgressLay: LinearLayout = imageLayout.findViewById(R.id.mProgressBarLay)

            var img = imageArrayList.get(position)

            if (img != null) getImageUrl(img, mViewImg, mProgressLay)

            view.addView(imageLayout)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return imageLayout
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * No adapter state is saved, and restoreState below ignores whatever it is given.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}


    private fun getImageUrl(url: String, mViewImg: ImageView?, mProgressLay: LinearLayout?) {
        // The list holds file names, which are appended to a fixed upload base URL to form the
        // address to load.
        val mURL = "https://app.example/uploads/partner/" + url

        // When the shared loader is null, no load is started and the page keeps the layout's
        // initial visibility.
        if (Utils.imageLoader != null) {
            Utils.imageLoader!!.displayImage(
                mURL,
                mViewImg,
                Utils.imgDisplayOptions,
                object : ImageLoadingListener {

                    // While loading, the progress layout is shown and the image hidden until
                    // onLoadingComplete swaps them back.
                    override fun onLoadingStarted(imageUri: String, view: View) {
                        if (mProgressLay != null) {
                            mProgressLay.setVisibility(View.VISIBLE)
                        }

                        mViewImg?.setVisibility(View.GONE)
                    }

                    // On failure only the progress layout is hidden, so the image view stays gone
                    // and the page shows empty.
                    override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {
                        if (mProgressLay != null) {
                            mProgressLay.setVisibility(View.GONE)
                        }
                    }

                    override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {
                        if (mProgressLay != null) {
                            mProgressLay.visibility = View.GONE
                        }
                        mViewImg?.visibility = View.VISIBLE
                        mViewImg?.setImageBitmap(loadedImage)
                    }

                    override fun onLoadingCancelled(imageUri: String, view: View) {
                        mViewImg?.visibility = View.GONE
                        if (mProgressLay != null) {
                            mProgressLay.visibility = View.GONE
                        }
                    }

                })
        }

    }

    /**
     * Replaces the list reference, then notifies the pager so getCount and the pages are rebuilt;
     * a toast shows the new item count.
     */
    fun updateView(arrayList: ArrayList<String>) {
        imageArrayList = arrayList
        if (imageArrayList.size > 0) {
            notifyDataSetChanged()
        }
        Utils.showToast(context, arrayList.size.toString())

        for (i in arrayList) {
            i.toString()
        }
        notifyDataSetChanged()
    }

    fun getCurrentPosition(): Int? {
        return mPosition
    }

}
