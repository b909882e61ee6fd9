/*
 * Shows the settings screen. It fills the user's name, photo and four notification switches from
 * the user model stored in preferences, and routes taps to the password, profile, privacy, terms
 * and logout screens. Flipping a switch calls the notification API with that setting's key, and
 * the notification callback then requests home data. The User that comes back is written to
 * preferences and kept in the user field. Logout asks for confirmation and checks the network,
 * then sends the Firebase token fetched in onCreate; the logout callback wipes preferences and
 * opens the login screen.
 */
package com.nordazo.view.activities.drawer.setting

import android.app.AlertDialog
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.nordazo.R
import com.nordazo.controller.enumClasses.WebViewEnum
import com.nordazo.controller.interfaces.homeListeners.HomeListener
import com.nordazo.controller.interfaces.homeListeners.setting.OnLogoutSuccessListener
import com.nordazo.controller.interfaces.homeListeners.setting.OnNotificationChangeListener
import com.nordazo.controller.retrofit.apiServicesClass.homeServices.HomeServiceClass
import com.nordazo.controller.retrofit.apiServicesClass.userDetailService.UserDetailServices
import com.nordazo.controller.retrofit.retrofitModel.login.User
import com.nordazo.controller.sharedPreferences.PrefData
import com.nordazo.controller.utils.CommonUtils
import com.nordazo.controller.utils.NetworkConnectionUtil
import com.nordazo.controller.utils.Utils
import com.nordazo.view.activities.commonWebViewActivity.CommonViewActivity
import com.nordazo.view.activities.home.profile.ProfileActivity
import com.nordazo.view.activities.userDetail.LoginActivity
import com.nordazo.view.widgets.SwitchButton
import com.google.firebase.messaging.FirebaseMessaging
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The activity implements the click listener and the three callback interfaces itself, so it can
 * be handed as the listener to its views and to the service objects created in onCreate.
 */
class SettingActivity: AppCompatActivity(), View.OnClickListener, OnLogoutSuccessListener,
                       OnNotificationChangeListener, HomeListener
{
    private var mChatNotificationToggle : SwitchButton? = null
    private var mAddEventNotificationToggle : SwitchButton? = null
    private var mDocumentsNotificationToggle : SwitchButton? = null
    private var mMessageAlertNotificationToggle : SwitchButton? = null
    private var mUpdatePwdLay : RelativeLayout? = null
    private var mProfileLay : RelativeLayout? = null
    private var mNameText : TextView? = null
    private var mToolbarText : TextView? = null
    private var mBackImg : ImageView? = null
    private var mPrivacyLay : RelativeLayout? = null
    private var mTncLay : RelativeLayout? = null
    private var mConnSocialLay : RelativeLayout? = null
    private var mLogoutClick : LinearLayout? = null
    private var mProgressLay : LinearLayout? = null
    // Snapshot of the stored user, read in initViews and replaced in getHomeListener; it may be
    // null, and every reader checks it before use.
    private var user : User? = null
    private var mUserDetailServices : UserDetailServices? = null
    private var mHomeServices : HomeServiceClass? = null
    /*Circle Imageview*/
    private var mUserImage : CircleImageView? = null

    // Firebase messaging token sent with the logout request. It keeps its initial value until the
    // asynchronous fetch in onCreate succeeds, and a failed fetch leaves it unchanged.
    private var deviceToken : String = ""

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_screen)
        // initViews runs inside this try. Any exception thrown there skips creating both services
        // and fetching the token, and the error is only printed.
        try
        {
            initViews()

            // The services are created after initViews. This works because the switch lambdas read
            // mUserDetailServices only when tapped; if this line is never reached, the ?. call in
            // those lambdas does nothing.
            mUserDetailServices = UserDetailServices(this)
            mUserDetailServices!!.getOnLogout(this)

            mHomeServices = HomeServiceClass(this)
            mHomeServices!!.getHomeListener(this)

            // The token arrives later on this listener, so a logout confirmed before the fetch
            // completes sends deviceToken's initial value.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->

                if (!task.isSuccessful)
                {
                    Log.e("firebase token", "Fetching FCM registration token failed", task.exception)
                    return@addOnCompleteListener
                }
                deviceToken = task.result.toString()
                Log.e("","")

            }
        } catch (e : java.lang.Exception)
        {
            e.printStackTrace()
        }
    }

    private fun initViews()
    {
        mBackImg = findViewById(R.id.mBackImg)
        mBackImg?.setOnClickListener(this)

        mUserImage = findViewById(R.id.mUserImage)

        mChatNotificationToggle = findViewById(R.id.mChatNotificationToggle)
        mAddEventNotificationToggle = findViewById(R.id.mAddEventNotificationToggle)
        mMessageAlertNotificationToggle = findViewById(R.id.mMessageAlertNotificationToggle)
        mDocumentsNotificationToggle = findViewById(R.id.mDocumentsNotificationToggle)
        mToolbarText = findViewById(R.id.mToolbarText)
        mToolbarText?.visibility = View.VISIBLE
        mToolbarText?.text = getString(R.string.settings)

        mNameText = findViewById(R.id.mNameText)

        mLogoutClick = findViewById(R.id.mLogoutClick)
        mLogoutClick?.setOnClickListener(this)

        mUpdatePwdLay = findViewById(R.id.mUpdatePwdLay)
        mUpdatePwdLay?.setOnClickListener(this)

        mProfileLay = findViewById(R.id.mProfileLay)
        mProfileLay?.setOnClickListener(this)

        mConnSocialLay = findViewById(R.id.mConnSocialLay)
        mConnSocialLay?.setOnClickListener(this)

        mProgressLay = findViewById(R.id.mProgressLay)

        mPrivacyLay = findViewById(R.id.mPrivacyLay)
        mPrivacyLay?.setOnClickListener(this)

        mTncLay = findViewById(R.id.mTncLay)
        mTncLay?.setOnClickListener(this)

        // Loaded after the views are bound and before the four switch setups below, which read
        // this field for their starting state.
        user = PrefData.getUserDetailModel(this, "key_user_detail_model")

        mChatNotificationToggleChangeListener()

        mAddEventNotificationToggleChangeListener()

        mDocumentsNotificationToggleChangeListener()

        mMessageAlertNotificationToggleChangeListener()
    }

    // Sets the chat switch from chat_notify, then attaches its listener. Worked cases: chat_notify
    // 0 makes value true, so the switch is off; 1, any other number, a null field or a null user
    // leave value false, so the switch is on. Because the listener is attached only after
    // isChecked is set, the initial state triggers no API call.
    private fun mChatNotificationToggleChangeListener()
    {
        if (mChatNotificationToggle != null)
        {
            var value = false
            if (user != null)
            {
                if (user!!.chat_notify != null)
                {
                    if (user!!.chat_notify!!.toInt() == 0)
                    {
                        value = true
                    }
                }
            }
            mChatNotificationToggle!!.isChecked = !value

        }
        // The new isChecked value is not passed on. The API call receives only this activity and
        // the setting's key name.
        mChatNotificationToggle?.setOnCheckedChangeListener { view, isChecked ->
            Utils.showProgressDialog(this)
            mUserDetailServices?.getNotificationApi(this, "chat_notify")
        }
    }

    // Same pattern as the chat switch, driven by event_notify and sending the key event_notify.
    private fun mAddEventNotificationToggleChangeListener()
    {
        if (mAddEventNotificationToggle != null)
        {
            var value = false
            if (user != null)
            {
                if (user!!.event_notify != null)
                {
                    if (user!!.event_notify!!.toInt() == 0)
                    {
                        value = true
                    }
                }
            }
            mAddEventNotificationToggle!!.isChecked = !value

        }
        mAddEventNotificationToggle?.setOnCheckedChangeListener { view, isChecked ->
            Utils.showProgressDialog(this)
            mUserDetailServices?.getNotificationApi(this, "event_notify")
        }
    }

    // Same pattern as the chat switch, driven by document_notify and sending the key
    // document_notify.
    private fun mDocumentsNotificationToggleChangeListener()
    {
        if (mDocumentsNotificationToggle != null)
        {
            var value = false
            if (user != null)
            {
                if (user!!.document_notify != null)
                {
                    if (user!!.document_notify!!.toInt() == 0)
                    {
                        value = true
                    }
                }
            }
            mDocumentsNotificationToggle!!.isChecked = !value

        }
        mDocumentsNotificationToggle?.setOnCheckedChangeListener { view, isChecked ->
            Utils.showProgressDialog(this)
            mUserDetailServices?.getNotificationApi(this, "document_notify")
        }
    }

    // Same pattern as the chat switch, driven by message_alert_notify and sending the key
    // message_alert_notify.
    private fun mMessageAlertNotificationToggleChangeListener()
    {
        if (mMessageAlertNotificationToggle != null)
        {
            var value = false
            if (user != null)
            {
                if (user!!.message_alert_notify != null)
                {
                    if (user!!.message_alert_notify!!.toInt() == 0)
                    {
                        value = true
                    }
                }
            }
            mMessageAlertNotificationToggle!!.isChecked = !value

        }
        mMessageAlertNotificationToggle?.setOnCheckedChangeListener { view, isChecked ->
            Utils.showProgressDialog(this)
            mUserDetailServices?.getNotificationApi(this, "message_alert_notify")
        }
    }

    // Dispatches by view id. Ids without a branch, including a null view, fall through the when
    // and do nothing.
    override fun onClick(v: View?)
    {
        when (v?.id)
        {
            R.id.mBackImg ->
            {
                onBackPressed()
            }
            R.id.mUpdatePwdLay ->
            {
                CommonUtils.performIntent(this, UpdatePasswordActivity::class.java)
            }
            R.id.mProfileLay ->
            {
                CommonUtils.performIntent(this, ProfileActivity::class.java)
            }
            // Privacy and terms open the same web view activity and differ only in the webViewType
            // string put in the bundle.
            R.id.mPrivacyLay ->
            {
                val bundle = Bundle()
                bundle.putString("webViewType", WebViewEnum.PRIVACY.webViewType)
                CommonUtils.performIntentWithBundle(this, CommonViewActivity::class.java, bundle)
            }
            R.id.mTncLay ->
            {
                val bundle = Bundle()
                bundle.putString("webViewType", WebViewEnum.TERMS_CONDITION.webViewType)
                CommonUtils.performIntentWithBundle(this, CommonViewActivity::class.java, bundle)
            }
            R.id.mLogoutClick ->
            {
                showLogoutAlert()
            }
        }
    }

    // Runs on every return to the screen and refreshes the name and photo from the user field. It
    // does not reread preferences, so it shows whatever initViews or getHomeListener last put in
    // the field.
    override fun onResume()
    {
        super.onResume()
        if (user != null)
        {
            if (user!!.name != null)
            {
                mNameText?.text = user!!.name
            }
            // The photo address is a fixed upload path with profileImage appended.
            val imageUrl = "https://app.example/public/uploads/user/profile_image/" + user!!.profileImage
            Utils.imageLoader?.displayImage(imageUrl, mUserImage, Utils.imgDisplayOptions,
                object : ImageLoadingListener
                {
                    // While loading, the progress layout replaces the hidden photo view, and the
                    // placeholder is preset. Each of the other three callbacks hides the progress
                    // layout and shows the photo view again, with the loaded bitmap only on
                    // success and the placeholder otherwise.
                    override fun onLoadingStarted(imageUri: String, view: View)
                    {
                        mProgressLay?.visibility = View.VISIBLE
                        mUserImage?.visibility = View.GONE
                        mUserImage?.setImageResource(R.drawable.dummy_user)
                    }

                    override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason)
                    {
                        mProgressLay?.visibility = View.GONE
                        mUserImage?.visibility = View.VISIBLE
                        mUserImage?.setImageResource(R.drawable.dummy_user)
                    }

                    override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap)
                    {
                        mProgressLay?.visibility = View.GONE
                        mUserImage?.visibility = View.VISIBLE
                        mUserImage?.setImageBitmap(loadedImage)
                    }

                    override fun onLoadingCancelled(imageUri: String, view: View)
                    {
                        mUserImage?.setImageResource(R.drawable.dummy_user)
                        mUserImage?.visibility = View.VISIBLE
                        mProgressLay?.visibility = View.GONE
                    }

                })
        }
    }

    override fun onBackPressed()
    {
        CommonUtils.backPress(this)
    }

    // Runs as the OnLogoutSuccessListener callback.
    override fun getOnLogout()
    {

        // The logout flag is written after the clear. If clearWholePreference removes every key,
        // the reverse order would erase the flag.
        PrefData.clearWholePreference(this)
        PrefData.setBooleanPrefs(this, "key_is_logout", true)
        CommonUtils.performIntentFinish(this, LoginActivity::class.java)

    }

    // Runs after a notification setting changes. It requests home data, and HomeListener's
    // getHomeListener receives the resulting User.
    override fun getOnNotificationChangeListener()
    {
        mHomeServices?.getHomeApi()
    }

    // Stores the new user under the same key initViews reads, then reads it back into the field so
    // the field matches preferences. The switches are not re-set here; they keep the state the
    // user toggled.
    override fun getHomeListener(mModel: User)
    {
        PrefData.setUserDetailModel(this, "key_user_detail_model", mModel)
        user = PrefData.getUserDetailModel(this, "key_user_detail_model")
    }

    // Confirmation dialog: Yes sends the logout request only when a connection is available, and
    // shows the internet dialog otherwise. No only dismisses the dialog.
    private fun showLogoutAlert()
    {
        val builder = AlertDialog.Builder(this)
        //set title for alert dialog
        builder.setTitle("Logout")
        //set message for alert dialog
        builder.setMessage("Do you really want to logout?")
        //performing positive action
        builder.setPositiveButton("Yes") { dialogInterface, which ->

            NetworkConnectionUtil.checkConnection()
            // checkConnection is called just before this read so that isConnected reflects the
            // state at the moment Yes is tapped.
            if (NetworkConnectionUtil.isConnected)
            {
                dialogInterface.dismiss()
                Utils.showProgressDialog(this)
                // The progress dialog is shown before the request, and the request carries
                // deviceToken as it stands when Yes is tapped.
                mUserDetailServices?.getLogoutApi(deviceToken)
            } else
            {
                NetworkConnectionUtil.showInternetDialog(this, false, false)
            }
        }
        //performing negative action
        builder.setNegativeButton("No") { dialogInterface, which ->

            dialogInterface.dismiss()
        }
        // Create the AlertDialog
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }

}
