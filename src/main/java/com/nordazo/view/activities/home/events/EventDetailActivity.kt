/*
 * Shows one event fetched from a server by id and lets the user mark that they are going. onCreate
 * binds the views, reads the event id and the opening source from the intent, sets up the attendee
 * grid and requests the detail. The detail callback fills the screen, loads the banner image and
 * HTML description, then requests the attendee list. Tapping the going button sends an attend
 * request; its callback greys the button, reloads the list and sets a flag. Back navigation uses
 * that flag to return an incremented count, or goes to the home screen when opened from a
 * notification.
 */
package com.nordazo.view.activities.home.events

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.content.Intent
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nordazo.R
import com.nordazo.controller.constants.AppConstant
import com.nordazo.controller.interfaces.homeListeners.eventListener.EventAttendListener
import com.nordazo.controller.interfaces.homeListeners.eventListener.EventAttendiesList
import com.nordazo.controller.interfaces.homeListeners.eventListener.EventDetailListener
import com.nordazo.controller.retrofit.apiServicesClass.eventsServiceClass.EventServices
import com.nordazo.controller.retrofit.retrofitModel.events.eventDetail.EventDetail
import com.nordazo.controller.utils.CommonUtils
import com.nordazo.controller.utils.Utils
import com.nordazo.view.activities.home.HomeActivity
import com.nordazo.view.adapter.eventsAdapters.AttendeesUserAdapter
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

import im.delight.android.webview.AdvancedWebView

import java.util.ArrayList

/**
 * The activity registers itself as the callback target for every EventServices call it makes:
 * detail, attendee list and attend.
 */
class EventDetailActivity : AppCompatActivity(), EventDetailListener, EventAttendiesList, View.OnClickListener, EventAttendListener {

    /**
     * Event id sent with every service request; it stays empty until getIntentData fills it.
     */
    private var mEventId=""
    /**
     * Compared with AppConstant.ORDER_BY_PAST to decide whether the going button is shown.
     */
    private var mType=""
    private var mEventImage: ImageView? = null
    private var mBackImg: ImageView? = null
    private var mLayDetail: LinearLayout? = null
    private var mDate: TextView? = null
    private var mTime: TextView? = null
    private var mLocation: TextView? = null
    private var mLocationImg: ImageView? = null
    private var mContactImg: ImageView? = null
    private var mChapterNameImg: ImageView? = null
    private var mPaidImg: ImageView? = null
    private var mContact: TextView? = null
    private var mPaid: TextView? = null
    private var mChapterName: TextView? = null
    private var mTitle: TextView? = null
    private var mDescriptionText: TextView? = null
    private var noOfPeople: TextView? = null
    private var mViewAll: TextView? = null
    private var mGoing: TextView? = null
    private var mTickerLay: LinearLayout? = null
    private var mTickerCd: CardView? = null
    private var mLocationLay: LinearLayout? = null
    private var mContactLay: LinearLayout? = null
    private var mTypeLay: LinearLayout? = null
    private var mChapterLay: LinearLayout? = null
    private var mProgressBarUserLay: LinearLayout? = null
    private var webViewProgressBar: LinearLayout? = null
    private var webView: AdvancedWebView? = null
    private var mRecyclerview: RecyclerView? = null
    /**
     * True once the user attends, from the server's attendees flag or a successful attend; it
     * blocks repeat attend requests in onClick.
     */
    private var isGoing=false
    /**
     * Set only by onEventAttend; it makes onBackPressed return a result instead of a plain back
     * press.
     */
    private var atten=false
    private var mEventService: EventServices? = null
    private var mAdapter: AttendeesUserAdapter? = null
    /**
     * The value "notificationService" means the screen came from a notification: the id is read
     * from target_id and back leads to HomeActivity.
     */
    private var mScreenType = ""
    /**
     * Starts as an empty EventDetail so that a ticket tap before the response arrives reads a
     * model that is not null; getDetailResponse replaces it.
     */
    private var mEventDetailModel: EventDetail? = EventDetail()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_detail)
        // Order matters: setAdapter needs the views bound by initView, callApi needs mEventId from
        // getIntentData, and mEventService must be set before callApi or the safe call skips the
        // request.
        try {
            initView()
            getIntentData()
            setAdapter()
            mEventService= EventServices(this)
            callApi()
        } catch (e: Exception) {
        }
    }

    private fun getIntentData() {
        if (intent?.extras!=null)
        {
            // toString on a missing extra gives the text "null", which falls through to the else
            // branch below.
            mScreenType  = intent?.extras?.getString("type").toString()
        }

        if (mScreenType == "notificationService") {
            // A missing target_id likewise becomes the text "null" rather than an empty id.
            mEventId = intent?.extras?.getString("target_id").toString()
        }else{

            // Both keys default to an empty string when absent.
            intent.extras?.apply {
                mEventId = getString("EventId", "")
                mType = getString("Event_type", "")
            }
        }

    }

    private fun initView() {
        mTickerLay=findViewById(R.id.mTicketLay)
        mTickerCd=findViewById(R.id.mTicketCD)
        mTickerLay?.setOnClickListener(this)
        mLocationLay=findViewById(R.id.locationLay)
        mChapterLay=findViewById(R.id.chapterNameLay)
        mChapterNameImg=findViewById(R.id.chapterImg)
        mLocationImg=findViewById(R.id.locationImg)
        mPaidImg=findViewById(R.id.paidImg)
        mContactImg=findViewById(R.id.contactImg)
        mContactLay=findViewById(R.id.contactLay)
        mTypeLay=findViewById(R.id.paidLay)
        mRecyclerview=findViewById(R.id.mRecyclerview)
        mLayDetail=findViewById(R.id.mLayDetail)
        mEventImage=findViewById(R.id.mEventImage)
        mBackImg=findViewById(R.id.mBackImg)
        mBackImg?.setOnClickListener(this)
        mLocation=findViewById(R.id.mlocation)
        mContact=findViewById(R.id.mContact)
        mChapterName=findViewById(R.id.mChapterName)
        mPaid=findViewById(R.id.mPrice)
        mDate=findViewById(R.id.mDate)
        mTime=findViewById(R.id.mTime)
        mTitle=findViewById(R.id.mTitle)
        mDescriptionText=findViewById(R.id.mDescriptionText)
        noOfPeople=findViewById(R.id.noOfPeople)
        mViewAll=findViewById(R.id.mViewAll)
        mViewAll?.setOnClickListener(this)
        mGoing=findViewById(R.id.mGoing)
        mGoing?.setOnClickListener(this)
        mProgressBarUserLay=findViewById(R.id.mProgressBarUserLay)
        // The spinner shows and the image is hidden until imageLoader's callbacks swap them.
        mProgressBarUserLay?.visibility= View.VISIBLE
        mEventImage?.visibility= View.GONE

        webView = findViewById(R.id.webView)
        webViewProgressBar = findViewById(R.id.webViewProgressBar)
        // Hidden again by onPageFinished once the description HTML has rendered.
        webViewProgressBar?.visibility= View.VISIBLE

        setWebView()

    }

    /**
     * Configures the web view that renders the event's HTML description, passed in through
     * loadHtml in getDetailResponse: JavaScript and DOM storage on, cookies and mixed content
     * allowed, file-URL access off.
     */
    private fun setWebView() {
        webView?.setDesktopMode(false)
        webView?.settings?.setSupportMultipleWindows(false)
        webView?.setMixedContentAllowed(true)
        webView?.setCookiesEnabled(true)
        webView?.settings?.allowUniversalAccessFromFileURLs = false
        webView?.settings?.allowFileAccessFromFileURLs = false
        webView?.settings?.allowContentAccess = true
        webView?.setThirdPartyCookiesEnabled(true)
        webView?.settings?.domStorageEnabled = true
        webView?.settings?.cacheMode = WebSettings.LOAD_DEFAULT
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.defaultFontSize = 11
        webView?.settings?.javaScriptCanOpenWindowsAutomatically = true
        webView?.setListener(this, object : AdvancedWebView.Listener {
            override fun onPageStarted(url: String?, favicon: Bitmap?) {
            }
            // The only listener callback that acts; the others are empty.
            override fun onPageFinished(url: String?) {
                webViewProgressBar?.visibility = View.GONE
            }

            override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {

            }

            override fun onDownloadRequested(url: String?, suggestedFilename: String?, mimeType: String?, contentLength: Long, contentDisposition: String?, userAgent: String?) {

            }
            override fun onExternalPageRequest(url: String?) {

            }
        })

    }

    private fun setAdapter() {
        mAdapter=AttendeesUserAdapter(this)
        mRecyclerview?.apply {
            // Four attendee items per grid row.
            layoutManager=GridLayoutManager(this@EventDetailActivity,4)
            adapter=mAdapter
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mTicketLay-> {
            // Opens the ticket link in whatever app handles ACTION_VIEW; setData shows this tile
            // only when the link is not empty.
            val launchBrowser = Intent(Intent.ACTION_VIEW,Uri.parse(mEventDetailModel?.ticketLink))
            startActivity(launchBrowser)

            }
            R.id.mViewAll->{
                val bundle= Bundle()
                // Passes only the event id, under the same "EventId" key that getIntentData reads.
                bundle.putString("EventId",mEventId)
                CommonUtils.performIntentWithBundle(this@EventDetailActivity,AllAttendiesActivity::class.java,bundle)
            }
            R.id.mGoing->{

                // Skips the request once the user is already going; onEventAttend hides the dialog
                // shown here.
                if (!isGoing) {
                    Utils.showProgressDialog(this)
                    mEventService?.getEventAttended(mEventId, this)
                }

            }
            R.id.mBackImg->{
                onBackPressed()
            }
        }
    }

    override fun onBackPressed() {

        // Three exits: a notification launch goes home, an attend made on this screen returns a
        // result, anything else is an ordinary back press.
        if (mScreenType == "notificationService") {
            CommonUtils.performIntentFinish(this@EventDetailActivity, HomeActivity::class.java)
        }else if (atten){
            // Hand the attendee count including this user back to the caller
            val i= mEventDetailModel?.attendeesCnt!! + 1
            // For example, attendeesCnt 12 sends COUNT "13" with AppConstant.RESULT_CODE.
            val intent= Intent()
            intent.putExtra(AppConstant.COUNT,i.toString())
            setResult(AppConstant.RESULT_CODE,intent)
            finish()
        }else{
            CommonUtils.backPress(this@EventDetailActivity)
        }
    }

    private fun imageLoader(imageUrl: String) {
        // The stored image name is appended to a fixed uploads base path. The callbacks swap the
        // spinner for the image, and a failed or cancelled load shows the no_file_found drawable.
        Utils.imageLoader?.displayImage("https://events.example/public/uploads/events/"+imageUrl,mEventImage, Utils.imgDisplayOptions, object : ImageLoadingListener {
            override fun onLoadingStarted(imageUri: String, view: View) {
                mEventImage?.visibility = View.GONE
                mProgressBarUserLay?.visibility = View.VISIBLE
            }

            override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {
               mEventImage?.visibility = View.VISIBLE
               mProgressBarUserLay?.visibility = View.GONE
               mEventImage?.setImageResource(R.drawable.no_file_found)
            }

            override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {
               mEventImage?.visibility = View.VISIBLE
               mProgressBarUserLay?.visibility = View.GONE
            }

            override fun onLoadingCancelled(imageUri: String, view: View) {
               mProgressBarUserLay?.visibility = View.GONE
               mEventImage?.visibility = View.VISIBLE
               mEventImage?.setImageResource(R.drawable.no_file_found)

            }
        })
    }

    private fun callApi() {
        // The dialog is hidden when getDetailResponse runs.
        Utils.showProgressDialog(this)
        mEventService?.getEventDetail(mEventId,this)
    }

    /**
     * Runs when the detail arrives. The attendee request is sent before setData, but its callback
     * reads only the list and mType, not the model. The description goes both to the web view and,
     * as plain text, to mDescriptionText.
     */
    override fun getDetailResponse(response: Any) {
        Utils.hideProgressDialog()
        mLayDetail?.visibility=View.VISIBLE
        mEventDetailModel=response as EventDetail
        mEventService?.getEventAttendiesList(mEventId,this)
        // The banner is fetched only when an image name is present; otherwise the spinner set in
        // initView stays visible.
        if (mEventDetailModel?.image!!.isNotEmpty()){
            imageLoader(mEventDetailModel?.image!!)
        }
        setData()
        webView?.loadHtml(mEventDetailModel?.description)
    }

    private fun setData() {
        // Each optional row (ticket, location, chapter, contact, type) is hidden when its field is
        // empty; the matching icon and text are handled further down.
        if (mEventDetailModel?.ticketLink!!.isEmpty())
        {
            mTickerLay?.visibility=View.GONE
        }else{
            mTickerLay?.visibility=View.VISIBLE
        }
        if (mEventDetailModel?.location!!.isEmpty())
        {
            mLocationLay?.visibility=View.GONE
        }else{
            mLocationLay?.visibility=View.VISIBLE
        }
        if (mEventDetailModel?.chapterName!!.isEmpty())
        {
            mChapterLay?.visibility=View.GONE
        }else{
            mChapterLay?.visibility=View.VISIBLE
        }
        if (mEventDetailModel?.contactInfo!!.isEmpty())
        {
            mContactLay?.visibility=View.GONE
        }else{
            mContactLay?.visibility=View.VISIBLE
        }

        if (mEventDetailModel?.type!!.isEmpty())
        {
            mTypeLay?.visibility=View.GONE
        }else{
            mTypeLay?.visibility=View.VISIBLE
        }

        if (mEventDetailModel?.location!!.isNotEmpty()){
            mLocation?.text=mEventDetailModel?.location!!
            mLocationImg?.visibility=View.VISIBLE
        }else{
            mLocationImg?.visibility=View.GONE
        }
        if (mEventDetailModel?.chapterName!!.isNotEmpty()){
            mChapterName?.text=mEventDetailModel?.chapterName!!
            mChapterNameImg?.visibility=View.VISIBLE
        }else{
            mChapterNameImg?.visibility=View.GONE
        }
        if (mEventDetailModel?.contactInfo!!.isNotEmpty()){
            mContact?.text=mEventDetailModel?.contactInfo!!
            mContactImg?.visibility=View.VISIBLE
        }else{
            mContactImg?.visibility=View.GONE
        }
        if (mEventDetailModel?.type!!.isNotEmpty()){
            mPaid?.text=mEventDetailModel?.type
            mPaidImg?.visibility=View.VISIBLE
        }else{
            mPaidImg?.visibility=View.GONE
        }
        // Always written as "from - to"; string concatenation turns a null date into the text
        // "null".
        mDate?.text=mEventDetailModel?.from_date+" - "+mEventDetailModel?.to_date
        if (mEventDetailModel?.name!!.isNotEmpty()){
            mTitle?.text=mEventDetailModel?.name
        }
        // The time line is filled only when both ends are present, each passed through
        // Utils.timeConversion.
        if (mEventDetailModel?.fromTime!!.isNotEmpty()&&mEventDetailModel?.toTime!!.isNotEmpty()){
            mTime?.text=Utils.timeConversion(mEventDetailModel?.fromTime!!)+"-"+Utils.timeConversion(mEventDetailModel?.toTime!!)
        }
        if (mEventDetailModel?.description!!.isNotEmpty()){
            mDescriptionText?.text=Utils.convertHtmlToString(mEventDetailModel?.description!!).toString()

        }
        // A null attendees flag leaves isGoing unchanged, false unless an attend already
        // succeeded.
        if (mEventDetailModel?.attendees!=null)
        {
            isGoing=mEventDetailModel?.attendees!!
        }
        // Users not yet going get the accent colour; the grey for going users is set in
        // onEventAttend, and otherwise the layout's background remains.
        if (!isGoing)
        {
            mGoing?.setBackgroundColor(ContextCompat.getColor(this@EventDetailActivity, R.color.colorAccent))
        }
    }

    /**
     * The list size drives the count text; for example, 3 entries give "3 people going". An empty
     * list leaves the count and View all as the layout set them.
     */
    override fun getEventAttendiesList(response: Any) {
        val list=response as ArrayList<*>
        if (list.size>0){
            noOfPeople?.visibility=View.VISIBLE
            mViewAll?.visibility=View.VISIBLE
            noOfPeople?.text=list.size.toString()+" people going"
            mAdapter?.notifyArraylist(list)
        }
        // Past events never show the going button; otherwise it appears once the list has loaded.
        if (mType== AppConstant.ORDER_BY_PAST)
        {
            mGoing?.visibility=View.GONE
        }else{
            mGoing?.visibility=View.VISIBLE
        }

    }

    /**
     * Runs after a successful attend. It sets both flags, greys the button, reloads the list so
     * the count includes this user, and marks the model as attended.
     */
    override fun onEventAttend() {
        Utils.hideProgressDialog()
        isGoing=true
        atten=true
        if (mType== AppConstant.ORDER_BY_PAST)
        {
            mGoing?.visibility=View.GONE
        }else{
            mGoing?.visibility=View.VISIBLE
        }
        mGoing?.setBackgroundColor(ContextCompat.getColor(this@EventDetailActivity, R.color.color_99454545))
        mEventService?.getEventAttendiesList(mEventId,this)
        mEventDetailModel?.attendees=true

    }
}
