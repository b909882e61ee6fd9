package com.nordazo.view.activities.home

import android.Manifest
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nordazo.R
import com.nordazo.controller.enumClasses.WebViewEnum
import com.nordazo.controller.interfaces.homeListeners.HomeDrawerAdapterListener
import com.nordazo.controller.interfaces.homeListeners.HomeListener
import com.nordazo.controller.interfaces.homeListeners.chat.oneToOneChat.RecentChatListener
import com.nordazo.controller.interfaces.homeListeners.otherUserProfileListener.GetOtherUserProfileListener
import com.nordazo.controller.interfaces.networkListener.NetworkListener
import com.nordazo.controller.retrofit.apiServicesClass.chatServiceClass.ChatServicesClass
import com.nordazo.controller.retrofit.apiServicesClass.homeServices.HomeServiceClass
import com.nordazo.controller.retrofit.apiServicesClass.userDetailService.UserDetailServices
import com.nordazo.controller.retrofit.retrofitClientUtils.ApiClient
import com.nordazo.controller.retrofit.retrofitInterface.ApiServiceInterface
import com.nordazo.controller.retrofit.retrofitModel.login.LinksItem
import com.nordazo.controller.retrofit.retrofitModel.login.PermissionItem
import com.nordazo.controller.retrofit.retrofitModel.login.User
import com.nordazo.controller.retrofit.retrofitModel.otherUserProfile.Data
import com.nordazo.controller.sharedPreferences.PrefData
import com.nordazo.controller.utils.CommonUtils
import com.nordazo.controller.utils.NetworkConnectionUtil
import com.nordazo.controller.utils.Utils
import com.nordazo.model.chatModel.ChatModel
import com.nordazo.view.activities.commonWebViewActivity.CommonViewActivity
import com.nordazo.view.activities.drawer.AlphaLinksActivity
import com.nordazo.view.activities.drawer.MuSocialMediaActivity
import com.nordazo.view.activities.drawer.messageAlert.MessageAlertActivity
import com.nordazo.view.activities.drawer.newsTicker.NewsTickerActivity
import com.nordazo.view.activities.drawer.setting.SettingActivity
import com.nordazo.view.activities.guest.contactUs.ContactUsActivity
import com.nordazo.view.activities.home.chat.oneToOne.RecentChatActivity
import com.nordazo.view.activities.home.profile.ProfileActivity
import com.nordazo.view.adapter.drawerAdapters.HomeDrawerAdapter
import com.nordazo.view.adapter.homeAdapters.HomeAdapter
import com.nordazo.view.dialogs.birthday.DialogBirthday
import com.nordazo.view.dialogs.scan.ScanDialog
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.messaging.FirebaseMessaging
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

import hk.ids.gws.android.sclick.SClick

/**
 * Home screen. The grid and the drawer are built from the permission list of the user stored in
 * PrefData, and this activity receives the results of the home, chat and profile services through
 * the listener interfaces it implements.
 */
class HomeActivity : AppCompatActivity(), View.OnClickListener, NetworkListener, HomeListener, GetOtherUserProfileListener, RecentChatListener {
    var apiService: ApiServiceInterface =
        ApiClient().getClient().create(ApiServiceInterface::class.java)

    private var drawer: DrawerLayout? = null
    private var mMenuImg: ImageView? = null
    private var mMessageAlertImg: ImageView? = null
    private var mProfile: ImageView? = null
    private var mUserImage: ImageView? = null
    private var mProgressLay: LinearLayout? = null
    private var mChatImg: ImageView? = null
    private var mNameText: TextView? = null
    private var mEmailText: TextView? = null
    private var mChatNotificationView: View? = null
    private var mMessageNotificationView: View? = null
    private var mMessageLay: FrameLayout? = null
    private var mRecyclerview: RecyclerView? = null
    private var mDrawerRecyclerview: RecyclerView? = null
    private var mHomeServiceClass: HomeServiceClass? = null
    private var mChatServicesClass: ChatServicesClass? = null
    private var mUserDetailServices: UserDetailServices? = null
    private var mHomeAdapter: HomeAdapter? = null
    private var mHomeDrawerAdapter: HomeDrawerAdapter? = null
    private var mArrayList: ArrayList<PermissionItem>? = null
    private var isChatMessage: Boolean? = null

    private var mApiType: String? = ""
    private var mLinkList: ArrayList<LinksItem>? = null
    private var mDrawerList: ArrayList<PermissionItem>? = null

    private var mType: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        try {
            // When the permission is missing, it is requested, and the outcome is handled in
            // onRequestPermissionsResult. The notification settings check runs here only when it
            // is already granted.
            if (!checkPermissions()) {
                requestPermissions()
            } else {
                areNotificationsEnabled()
            }
            // A "type" extra equal to "notificationService" opens the birthday dialog on launch.
            getIntentData()
            NetworkConnectionUtil.getNetworkListener(this)
            mHomeServiceClass = HomeServiceClass(this)
            // The services are created and this activity is registered as their listener before
            // initViews and checkReadMessageApi, so their results have somewhere to go.
            mHomeServiceClass?.getHomeListener(this)
            mChatServicesClass = ChatServicesClass(this)
            mChatServicesClass?.getRecentChatList(this)
            mUserDetailServices = UserDetailServices(this)
            mUserDetailServices?.getOtherUserProfileListener(this)
            PrefData.setBooleanPrefs(this, "key_is_login", true)
            initViews()
            checkReadMessageApi()
            FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
                // Get new FCM registration token
                if (!task.isSuccessful) {
                    Log.w("TAG", "Fetching FCM registration token failed", task.exception)
                    return@OnCompleteListener
                }
                val token = task.result
                Log.d("fcmtoken", token)
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getIntentData() {
        // mType is null when extras exist but have no "type" entry, and "" when there are no
        // extras.
        mType = if (intent?.extras != null) {
            intent?.extras?.getString("type")
        } else {
            ""
        }
        if (mType!=null) {
            if (mType == "notificationService") {
                DialogBirthday(this).dialogBirthday()
            }
        }
    }

    private fun setDrawerFirstItem() {
        val aboutMu = PermissionItem()
        aboutMu.name = getString(R.string.aboutMu)
        // Permission ids are stored as string resources and parsed with toInt(). A non-numeric
        // value throws NumberFormatException.
        aboutMu.id = resources.getString(R.string.permission_id_about_us).toInt()
        mDrawerList?.add(aboutMu)
    }

    private fun initViews() {
        drawer = findViewById(R.id.drawer_layout)
        mMenuImg = findViewById(R.id.mMenuImg)
        mMenuImg?.setOnClickListener(this)
        mMessageAlertImg = findViewById(R.id.mMessageAlertImg)
        mMessageAlertImg?.setOnClickListener(this)
        mProfile = findViewById(R.id.mProfile)
        mProfile?.setOnClickListener(this)
        mUserImage = findViewById(R.id.mUserImage)
        mChatImg = findViewById(R.id.mChatImg)
        mChatImg?.setOnClickListener(this)
        mProgressLay = findViewById(R.id.mProgressLay)
        mNameText = findViewById(R.id.mNameText)
        mEmailText = findViewById(R.id.mEmailText)
        mRecyclerview = findViewById(R.id.mRecyclerview)
        mDrawerRecyclerview = findViewById(R.id.mDrawerRecyclerview)
        mChatNotificationView = findViewById(R.id.mChatNotificationView)
        mMessageNotificationView = findViewById(R.id.mMessageNotificationView)
        mMessageLay = findViewById(R.id.mMessageLay)
        setHomeAdapter()
        setDrawerAdapter()
        // Order matters. setDrawerAdapter creates mDrawerList, and without it add() would silently
        // do nothing. About must be added before getHomeData so that it is the first drawer row.
        setDrawerFirstItem()
        getHomeData()
    }

    private fun setHomeAdapter() {
        mArrayList = ArrayList()
        mHomeAdapter = HomeAdapter(this, mArrayList!!)
        mRecyclerview?.layoutManager = GridLayoutManager(this, 2)
        mRecyclerview?.adapter = mHomeAdapter
    }

    private fun setDrawerAdapter() {
        mDrawerList = ArrayList()
        mHomeDrawerAdapter = HomeDrawerAdapter(this, mDrawerList!!)
        val mLayoutManager = LinearLayoutManager(this)
        mDrawerRecyclerview!!.layoutManager = mLayoutManager
        mDrawerRecyclerview!!.adapter = mHomeDrawerAdapter
        mHomeDrawerAdapter?.homeDrawerAdapterListener(object : HomeDrawerAdapterListener {
            override fun homeDrawerAdapterListener(position: Int, name: String) {
                // The position indexes mDrawerList, and the action is chosen by permission id, so
                // reordering the list does not change what each row opens.
                val mPermissionId = mDrawerList!![position].id!!
                if (mPermissionId == resources.getString(R.string.permission_id_about_us).toInt()) {
                    // When SClick.check rejects the tap, nothing happens: the drawer stays open
                    // and no launch is posted.
                    if (!SClick.check("sclick:button-click")) {
                        return
                    }
                    closeDrawer()
                    // The launch runs 300 ms after closeDrawer on the main looper, so the drawer
                    // starts closing first. Settings and Helpdesk use 220 ms.
                    Handler(Looper.getMainLooper()).postDelayed({
                        val bundle = Bundle()
                        bundle.putString("webViewType", WebViewEnum.ABOUT.getWebViewType())
                        CommonUtils.performIntentWithBundle(
                            this@HomeActivity,
                            CommonViewActivity::class.java,
                            bundle
                        )
                    }, 300L)
                } else if (mPermissionId == resources.getString(R.string.permission_id_message_Alert)
                        .toInt()
                ) {
                    if (!SClick.check("sclick:button-click")) {
                        return
                    }
                    closeDrawer()
                    Handler(Looper.getMainLooper()).postDelayed({
                        CommonUtils.performIntent(this@HomeActivity, MessageAlertActivity::class.java)
                    }, 300L)
                } else if (mPermissionId == resources.getString(R.string.permission_id_mu_social_media)
                        .toInt()
                ) {
                    if (!SClick.check("sclick:button-click")) {
                        return
                    }
                    closeDrawer()
                    Handler(Looper.getMainLooper()).postDelayed({
                        CommonUtils.performIntent(this@HomeActivity, MuSocialMediaActivity::class.java)
                    }, 300L)
                } else if (mPermissionId == resources.getString(R.string.permission_id_alpha_links)
                        .toInt()
                ) {
                    if (!SClick.check("sclick:button-click")) {
                        return
                    }
                    closeDrawer()
                    Handler(Looper.getMainLooper()).postDelayed({
                        CommonUtils.performIntent(this@HomeActivity, AlphaLinksActivity::class.java)
                    }, 300L)
                } else if (mPermissionId == resources.getString(R.string.permission_id_news_ticker)
                        .toInt()
                ) {
                    if (!SClick.check("sclick:button-click")) {
                        return
                    }
                    closeDrawer()
                    Handler(Looper.getMainLooper()).postDelayed({
                        CommonUtils.performIntent(this@HomeActivity, NewsTickerActivity::class.java)
                    }, 300L)
                } else if (mPermissionId == resources.getString(R.string.permission_id_torch).toInt()
                ) {
                    if (!SClick.check("sclick:button-click")) {
                        return
                    }
                    closeDrawer()
                    Handler(Looper.getMainLooper()).postDelayed({
                        val bundle = Bundle()
                        bundle.putBoolean("home_contact_us",true)
                        CommonUtils.performIntentWithBundle(this@HomeActivity, ContactUsActivity::class.java,bundle)
                    }, 300L)
                } else if (mPermissionId == resources.getString(R.string.permission_id_setting).toInt()
                ) {
                    if (!SClick.check("sclick:button-click")) {
                        return
                    }
                    closeDrawer()
                    Handler(Looper.getMainLooper()).postDelayed({
                        CommonUtils.performIntent(this@HomeActivity, SettingActivity::class.java)
                    }, 220L)
                } else if (mPermissionId == resources.getString(R.string.permission_id_helpline).toInt()
                ) {
                    if (!SClick.check("sclick:button-click")) {
                        return
                    }
                    closeDrawer()
                    Handler(Looper.getMainLooper()).postDelayed({
                        val bundle = Bundle()
                        bundle.putString("webViewType", WebViewEnum.HELPDESK.getWebViewType())
                        CommonUtils.performIntentWithBundle(
                            this@HomeActivity,
                            CommonViewActivity::class.java,
                            bundle
                        )
                    }, 220L)
                }
            }
        })
    }


    fun checkReadMessageApi() {
        NetworkConnectionUtil.checkConnection()
        if (NetworkConnectionUtil.isConnected()) {
            // The request runs on a new thread. Its result arrives through getRecentChatList.
            Thread {
                mChatServicesClass?.getRecentChatListApi(200,1)
            }.start()
        } else {
            // mApiType stores only the most recent call made while offline. onResume tries home,
            // configuration and owner configuration in that order, so when all three fail, only
            // ownerConfigurationApi is replayed.
            mApiType = "list"
            NetworkConnectionUtil.showInternetDialog(this, false, true)
        }
    }

    //Configuration API
    fun getConfigurationApi() {
        NetworkConnectionUtil.checkConnection()
        if (NetworkConnectionUtil.isConnected()) {
            Thread {
                mHomeServiceClass?.getConfigurationApi()
            }.start()
        } else {
            mApiType = "configurationApi"
            NetworkConnectionUtil.showInternetDialog(this, false, true)
        }
    }

    //Owner configuration API
    fun getOwnerConfigurationApi() {
        NetworkConnectionUtil.checkConnection()
        if (NetworkConnectionUtil.isConnected()) {
            Thread {
                mHomeServiceClass?.getOwnerConfigurationApi()
            }.start()
        } else {
            mApiType = "ownerConfigurationApi"
            NetworkConnectionUtil.showInternetDialog(this, false, true)
        }
    }

    //Home API
    private fun getHomeApi() {
        NetworkConnectionUtil.checkConnection()
        if (NetworkConnectionUtil.isConnected()) {
            Thread {
                mHomeServiceClass?.getHomeApi()
            }.start()
        } else {
            mApiType = "homeApi"
            NetworkConnectionUtil.showInternetDialog(this, false, true)
        }
    }

    // set data
    private fun getHomeData() {
        val mUser: User? =
            PrefData.getUserDetailModel(this, "key_user_detail_model")
        mNameText?.text = mUser?.name
        mEmailText?.text = mUser?.email
        // The profile image name is appended to the upload path. A null profileImage is appended
        // as the text "null".
        val url = "https://members.example/public/uploads/user/profile_image/" + mUser?.profileImage
        Utils.getImageLoader()?.displayImage(
            url,
            mUserImage,
            Utils.getImgDisplayOptions(),
            object : ImageLoadingListener {
                // While loading, the progress layout is shown and the image is hidden. Every
                // terminal callback below hides the progress and shows the image again, using
                // dummy_user when there is no bitmap.
                override fun onLoadingStarted(imageUri: String, view: View) {
                    if (mProgressLay != null) {
                        mProgressLay?.visibility = View.VISIBLE
                    }
                    if (mUserImage != null) {
                        mUserImage?.visibility = View.GONE
                    }
                    if (mUserImage != null) {
                        mUserImage?.setImageResource(R.drawable.dummy_user)
                    }
                }

                override fun onLoadingFailed(
                    imageUri: String, view: View,
                    failReason: FailReason,
                ) {
                    if (mProgressLay != null) {
                        mProgressLay?.visibility = View.GONE
                    }
                    if (mUserImage != null) {
                        mUserImage?.visibility = View.VISIBLE
                    }
                    if (mUserImage != null) {
                        mUserImage?.setImageResource(R.drawable.dummy_user)
                    }
                }

                override fun onLoadingComplete(
                    imageUri: String, view: View,
                    loadedImage: Bitmap,
                ) {
                    if (mProgressLay != null) {
                        mProgressLay?.visibility = View.GONE
                    }
                    if (mUserImage != null) {
                        mUserImage?.visibility = View.VISIBLE
                    }
                    if (mUserImage != null) {
                        mUserImage?.setImageBitmap(loadedImage)
                    }
                }

                override fun onLoadingCancelled(imageUri: String, view: View) {
                    if (mUserImage != null) {
                        mUserImage?.setImageResource(R.drawable.dummy_user)
                    }
                    if (mUserImage != null) {
                        mUserImage?.visibility = View.VISIBLE
                    }
                    if (mProgressLay != null) {
                        mProgressLay?.visibility = View.GONE
                    }
                }
            })
        // Permissions are split by id. Message alert, social media, alpha links, news ticker and
        // torch go to the drawer. Directory, group chat, events, documents, payments, voting, scan
        // and VIP partners go to the home grid. Any other id is dropped. Server order is kept
        // within each list. A user with no role or permission list makes mList!! throw, and
        // nothing after it runs.
        val mList = mUser?.role?.permission
        val mSize = mList!!.size
        for (i in 0 until mSize) {
            val mPermissionItem = mList[i]
            val mPermissionId = mPermissionItem.id
            // The message alert permission also reveals mMessageLay in the toolbar.
            if (mPermissionId == resources.getString(R.string.permission_id_message_Alert).toInt()) {
                if (mMessageLay != null) {
                    mMessageLay?.visibility = View.VISIBLE
                }
                mDrawerList?.add(mPermissionItem)
            } else if (mPermissionId == resources.getString(R.string.permission_id_mu_social_media)
                    .toInt()
            ) {
                mDrawerList?.add(mPermissionItem)
            } else if (mPermissionId == resources.getString(R.string.permission_id_alpha_links).toInt()) {
                mDrawerList?.add(mPermissionItem)
            } else if (mPermissionId == resources.getString(R.string.permission_id_news_ticker).toInt()) {
                mDrawerList?.add(mPermissionItem)
            } else if (mPermissionId == resources.getString(R.string.permission_id_torch).toInt()) {
                mDrawerList?.add(mPermissionItem)
            } else if (mPermissionId == resources.getString(R.string.permission_id_directory).toInt()) {
                mArrayList?.add(mPermissionItem)
            } else if (mPermissionId == resources.getString(R.string.permission_id_group_chat).toInt()) {
                mArrayList?.add(mPermissionItem)
            } else if (mPermissionId == resources.getString(R.string.permission_id_events).toInt()) {
                mArrayList?.add(mPermissionItem)
            } else if (mPermissionId == resources.getString(R.string.permission_id_documents).toInt()) {
                mArrayList?.add(mPermissionItem)
            } else if (mPermissionId == resources.getString(R.string.permission_id_payments).toInt()) {
                mArrayList?.add(mPermissionItem)
            } else if (mPermissionId == resources.getString(R.string.permission_id_voting).toInt()) {
                mArrayList?.add(mPermissionItem)
            } else if (mPermissionId == resources.getString(R.string.permission_id_scan).toInt()) {
                mArrayList?.add(mPermissionItem)
            } else if (mPermissionId == resources.getString(R.string.permission_id_vip_partners).toInt()) {
                mArrayList?.add(mPermissionItem)
            }
        }
        if (mHomeAdapter != null) {
            mHomeAdapter?.notifyDataSetChanged()
        }
        // The drawer ends up ordered as About, then the permission entries, then Settings,
        // Helpdesk, Delete account and Contact Us.
        if (mHomeDrawerAdapter != null) {
            // Fixed drawer items, appended after the permission-based ones
            val mSettings = PermissionItem()
            mSettings.name = getString(R.string.settings)
            mSettings.id = resources.getString(R.string.permission_id_setting).toInt()
            mDrawerList?.add(mSettings)

            val mHelpDesk = PermissionItem()
            mHelpDesk.name = getString(R.string.helpdesk)
            mHelpDesk.id = resources.getString(R.string.permission_id_helpline).toInt()
            mDrawerList?.add(mHelpDesk)

            val mDeleteAccount = PermissionItem()
            mDeleteAccount.name = getString(R.string.deleteaccount)
            mDeleteAccount.id = resources.getString(R.string.permission_id_delete_account).toInt()
            mDrawerList?.add(mDeleteAccount)

            val mContactUs = PermissionItem()
            mContactUs.name = getString(R.string.contact_us)
            // Contact Us reuses the torch id, so the drawer click handler opens ContactUsActivity
            // for it. A user who also holds the torch permission gets two entries that open the
            // same screen.
            mContactUs.id = resources.getString(R.string.permission_id_torch).toInt()
            mDrawerList?.add(mContactUs)

            mHomeDrawerAdapter?.notifyDataSetChanged()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.mMenuImg -> {
                if (drawer != null) {
                    drawer?.openDrawer(GravityCompat.START)
                }
            }
            R.id.mProfile -> {
                CommonUtils.performIntent(this, ProfileActivity::class.java)
            }
            R.id.mMessageAlertImg -> {
                CommonUtils.performIntent(this, MessageAlertActivity::class.java)
            }
            R.id.mChatImg -> {
                CommonUtils.performIntent(this, RecentChatActivity::class.java)
            }
        }
    }

    private fun closeDrawer() {
        // This requires that drawer was found in the layout, because a null drawer makes the !!
        // throw.
        if (drawer?.isDrawerOpen(GravityCompat.START)!!) {
            drawer?.closeDrawer(GravityCompat.START)
        }
    }

    /**
     * This replays the remembered call only when isEventClick is true. The call runs on the
     * calling thread, not on a new Thread.
     */
    override fun getNetworkListener(isEventClick: Boolean) {
        if (isEventClick) {
            if (mApiType == "homeApi") {
                mHomeServiceClass?.getHomeApi()
            } else if (mApiType == "configurationApi") {
                mHomeServiceClass?.getConfigurationApi()
            } else if (mApiType == "ownerConfigurationApi") {
                mHomeServiceClass?.getOwnerConfigurationApi()
            } else if (mApiType == "list") {
                mChatServicesClass?.getRecentChatListApi(200, 1)
            }
        }
    }

    /**
     * The model is saved before anything else because getHomeData reads the user back from
     * PrefData, not from mModel. Both lists are then emptied and rebuilt, with About added first
     * again, so repeated responses do not pile up duplicate entries.
     */
    override fun getHomeListener(mModel: User) {
        PrefData.setUserDetailModel(this, "key_user_detail_model", mModel)
        if (mDrawerList!!.size > 0) {
            mDrawerList!!.clear()
            if (mHomeDrawerAdapter != null) {
                mHomeDrawerAdapter?.notifyDataSetChanged()
            }
        }
        if (mArrayList!!.size > 0) {
            mArrayList!!.clear()
            if (mHomeAdapter != null) {
                mHomeAdapter?.notifyDataSetChanged()
            }
        }
        setDrawerFirstItem()
        getHomeData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 400 carrying type "eventAttended" loads that user's profile. The progress
        // dialog shown here is hidden in getOtherUserProfileListener.
        if (requestCode == 400) {
            if (data?.extras != null) {
                val mIsTypeProfile = data.extras?.getString("type", "")
                if (mIsTypeProfile == "eventAttended"){
                    val mIsId = data.extras?.getString("id", "")
                    Utils.showProgressDialog(this@HomeActivity)
                    mUserDetailServices?.getOtherUserProfile(mIsId!!)
                }
            }

        }
    }

    /**
     * The scan stops at the first unread chat ("0") whose receiverId is the current user. It then
     * sets key_is_notification and shows the dot. Other entries set isChatMessage to false. This
     * method only turns the dot on, and an empty list changes nothing.
     */
    override fun getRecentChatList(mArraylist: ArrayList<ChatModel>) {
        if (mArraylist.size >0){
            val mUser: User? =
                PrefData.getUserDetailModel(this, "key_user_detail_model")
            val mSize = mArraylist.size
            for (i in 0 until mSize) {
                if (mArraylist[i].isRead() == "0") {
                    if (mUser?.id == mArraylist[i].receiverId) {
                        PrefData.setBooleanPrefs(this, "key_is_notification", true)
                        isChatMessage = true
                        break
                    } else {
                        isChatMessage = false
                    }
                } else {
                    isChatMessage = false
                }
            }
            // The list is not empty here, so the loop ran at least once and isChatMessage is not
            // null.
            if (isChatMessage!!) {
                getDot()
            }
        }
    }

    /**
     * The chat dot follows key_is_notification and the message dot follows key_is_message. Both
     * are read from PrefData on every call.
     */
    private fun getDot() {
        if (PrefData.getBooleanPrefs(this, "key_is_notification")) {
            if (mChatNotificationView != null) {
                mChatNotificationView?.visibility = View.VISIBLE
            }
        } else {
            if (mChatNotificationView != null) {
                mChatNotificationView?.visibility = View.GONE
            }
        }
        if (PrefData.getBooleanPrefs(this, "key_is_message")) {
            if (mMessageNotificationView != null) {
                mMessageNotificationView?.visibility = View.VISIBLE
            }
        } else {
            if (mMessageNotificationView != null) {
                mMessageNotificationView?.visibility = View.GONE
            }
        }
    }

    /**
     * A local broadcast on this action refreshes both dots. It is registered in onResume and
     * unregistered in onPause, so it is heard only while the activity is in the foreground.
     */
    private val mMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            getDot()
        }
    }

    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(mMessageReceiver, IntentFilter("com.nuomicronlambda"))
        // Each resume fetches the home data again. Its result rebuilds both lists through
        // getHomeListener.
        getHomeApi()
        getConfigurationApi()
        getOwnerConfigurationApi()
        getDot()
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
    }

    override fun onBackPressed() {
        // Back presses go through the same SClick check, so a rejected press neither closes the
        // drawer nor leaves the screen.
        if (!SClick.check("sclick:button-click")) {
            return
        }
        if (drawer?.isDrawerOpen(GravityCompat.START)!!) {
            drawer?.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        PrefData.getBooleanPrefs(this, "key_is_logout")
    }

    fun areNotificationsEnabled() {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (!manager.areNotificationsEnabled()) {
            bottomSheetEnableNotification()
        }
    }

    private fun bottomSheetEnableNotification() {
        // The sheet cannot be cancelled, so tapping the card is the only way to dismiss it.
        val dialog = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
        val view = layoutInflater.inflate(R.layout.bottom_sheet_notification, null)
        dialog.setContentView(view)
        val enableLocationBtn = view.findViewById<CardView>(R.id.enableLocationCv)
        enableLocationBtn.setOnClickListener {
            dialog.dismiss()
            try {
                val intent =
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.parse("package:$packageName")
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // If this app's details page cannot be resolved, the general app settings list
                // opens instead.
                startActivity(Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS))
            }
        }
        dialog.show()
        dialog.setCancelable(false)
    }

    private var PERMISSION_ID = 1
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only grantResults[0] is read, which matches PERMISSIONS having a single entry. A denial
        // shows the settings sheet when notifications are off.
        if (requestCode == PERMISSION_ID) {
            for (permission in permissions) {
                if (permission == Manifest.permission.POST_NOTIFICATIONS) {
                    // POST_NOTIFICATIONS exists only from API 33 (TIRAMISU).
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (grantResults.isNotEmpty()){
                            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                                areNotificationsEnabled()
                            }
                        }

                    }
                }
            }
        }
    }

    companion object {
        internal val PERMISSIONS = arrayOf(
            Manifest.permission.POST_NOTIFICATIONS
        )
    }

    /**
     * Returns true only when every entry in PERMISSIONS is granted.
     */
    fun checkPermissions(): Boolean {
        for (p in PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    p
                ) != PackageManager.PERMISSION_GRANTED
            ) return false
        }
        return true
    }

    fun requestPermissions() {
        ActivityCompat.requestPermissions(
            this,
            PERMISSIONS,
            PERMISSION_ID
        )
    }

    /**
     * mModel may be null, and it is passed to ScanDialog as it is.
     */
    override fun getOtherUserProfileListener(mModel: Data?) {
        Utils.hideProgressDialog()
        ScanDialog(this).scanDialog(mModel)
    }
}
