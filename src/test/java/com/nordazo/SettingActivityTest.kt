/*
 * Robolectric tests of SettingActivity: the switches start from the stored user without a server
 * call, flipping one updates the server and the stored user, the rows open their pages, and logout
 * asks first, then ends the session or shows the internet dialog when offline. launch signs in
 * before building, so every test starts with a stored user and token. clickYesOnLogout opens the
 * logout dialog, checks its title, presses Yes and runs the main looper so the work that click
 * posted runs before the caller checks anything.
 */
package com.nordazo

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.nordazo.backend.BackendStub
import com.nordazo.controller.sharedPreferences.PrefData
import com.nordazo.view.activities.commonWebViewActivity.CommonViewActivity
import com.nordazo.view.activities.drawer.setting.SettingActivity
import com.nordazo.view.activities.drawer.setting.UpdatePasswordActivity
import com.nordazo.view.activities.home.profile.ProfileActivity
import com.nordazo.view.activities.userDetail.LoginActivity
import com.nordazo.view.widgets.SwitchButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    /**
     * The same prefs key that holds the stored user model on the home screen.
     */
    private val userKey = "key_user_detail_model"

    private fun launch(): SettingActivity {
        TestSupport.signIn()
        return Robolectric.buildActivity(SettingActivity::class.java).setup().get()
    }

    private fun SettingActivity.switch(id: Int) = findViewById<SwitchButton>(id)

    private fun SettingActivity.clickYesOnLogout() {
        findViewById<View>(R.id.mLogoutClick).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Logout", shadowOf(dialog).title)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the work posted by the Yes click before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun switchesStartFromTheStoredUserAndNameShows() {
        val settings = launch()
        assertTrue(settings.switch(R.id.mChatNotificationToggle).isChecked)
        // The stored user has event_notify "0", so this switch starts off.
        assertFalse("event_notify 0", settings.switch(R.id.mAddEventNotificationToggle).isChecked)
        assertTrue(settings.switch(R.id.mDocumentsNotificationToggle).isChecked)
        assertTrue(settings.switch(R.id.mMessageAlertNotificationToggle).isChecked)
        assertEquals("Amelia Hart", settings.findViewById<TextView>(R.id.mNameText).text.toString())
        // No dialog means setting the starting states did not trigger the flip handler's server
        // call.
        assertNull("setting the start state calls nothing", ShadowDialog.getLatestDialog())
        // The server's value is still "1" after start-up.
        assertEquals("1", BackendStub.user("1")!!.chat_notify)
    }

    @Test
    fun flipReachesTheServerAndRefreshesTheStoredUser() {
        val settings = launch()
        settings.switch(R.id.mChatNotificationToggle).performClick()
        // A progress dialog shows as soon as the flip starts its server call.
        assertTrue(ShadowDialog.getLatestDialog() is ProgressDialog)
        TestSupport.waitUntil("the refreshed user") {
            // The stored user is replaced only after the server answers.
            PrefData.getUserDetailModel(settings, userKey)?.chat_notify == "0"
        }
        assertEquals("0", BackendStub.user("1")!!.chat_notify)
        // event_notify stays "0", so only the flipped field was sent.
        assertEquals("only chat flips", "0", BackendStub.user("1")!!.event_notify)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun pagesOpen() {
        val settings = launch()
        val started = shadowOf(settings)
        settings.findViewById<View>(R.id.mUpdatePwdLay).performClick()
        assertEquals(UpdatePasswordActivity::class.java.name, started.nextStartedActivity.component!!.className)
        settings.findViewById<View>(R.id.mProfileLay).performClick()
        assertEquals(ProfileActivity::class.java.name, started.nextStartedActivity.component!!.className)
        // Both rows open CommonViewActivity; only their webViewType extras differ.
        for ((id, type) in listOf(R.id.mPrivacyLay to "privacy", R.id.mTncLay to "terms_condition")) {
            settings.findViewById<View>(id).performClick()
            val intent = started.nextStartedActivity
            assertEquals(CommonViewActivity::class.java.name, intent.component!!.className)
            assertEquals(type, intent.getStringExtra("webViewType"))
        }
    }

    @Test
    fun logoutAsksThenEndsTheSessionAndOpensLogin() {
        val settings = launch()
        settings.findViewById<View>(R.id.mLogoutClick).performClick()
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        // No closes the dialog and leaves the server token valid.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("No closes the dialog", ask.isShowing)
        assertTrue("No keeps the session", BackendStub.tokenValid("token-amelia"))

        settings.clickYesOnLogout()
        // The activity finishes only once the logout call has been answered.
        TestSupport.waitUntil("logout") { settings.isFinishing }
        assertFalse(BackendStub.tokenValid("token-amelia"))
        // Logout clears the stored user and the bearer token, sets the key_is_logout flag and
        // opens LoginActivity.
        assertNull(PrefData.getUserDetailModel(settings, userKey))
        assertEquals("", PrefData.getStringPrefs(settings, "key_bearer_token", ""))
        assertTrue(PrefData.getBooleanPrefs(settings, "key_is_logout"))
        assertEquals(LoginActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    @Test
    fun offlineLogoutShowsTheInternetDialog() {
        val settings = launch()
        val connectivity = settings.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes Yes show the internet dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        settings.clickYesOnLogout()
        val shown = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(shown.isShowing)
        assertEquals(settings.getString(R.string.no_internet_title), shadowOf(shown).title)
        // Offline, no logout call is made: the token stays valid and the screen stays open.
        assertTrue(BackendStub.tokenValid("token-amelia"))
        assertFalse(settings.isFinishing)
    }
}
