/*
 * Robolectric tests of HomeActivity for a signed-in user: the user's tiles and drawer, where each
 * tile, drawer row, icon and link leads, the chat and message dots, the offline retry dialog, the
 * notification permission sheet, back handling and the birthday dialog. Every test calls
 * TestSupport.signIn before building the activity. The helpers find list rows by their mText label
 * and click a chosen child view of that row. opened and opens pop the next started intent from the
 * activity's shadow, so each check takes one intent and the checks must follow the order of the
 * clicks.
 */
package com.nordazo

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat.START
import androidx.drawerlayout.widget.DrawerLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.nordazo.backend.BackendStub
import com.nordazo.controller.sharedPreferences.PrefData
import com.nordazo.view.activities.commonWebViewActivity.CommonViewActivity
import com.nordazo.view.activities.guest.contactUs.ContactUsActivity
import com.nordazo.view.activities.home.HomeActivity
import com.nordazo.view.activities.home.chat.oneToOne.RecentChatActivity
import com.nordazo.view.activities.home.events.EventsActivity
import com.nordazo.view.activities.home.scan.ScannerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    /**
     * A getter, so each read returns whatever TestSupport.app is at that moment.
     */
    private val app get() = TestSupport.app

    /**
     * A null intent lets Robolectric build the default launch intent; setup() takes the activity
     * through create, start and resume before it is returned.
     */
    private fun build(intent: Intent? = null): HomeActivity =
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()

    /**
     * Waits until BackendStub has served the user request, so assertions see the screen as it is
     * after that answer.
     */
    private fun launch() = build().also { TestSupport.awaitCalls("chapter/user/get") }

    /**
     * TestSupport.rows gives view holders; only their item views are needed here.
     */
    private fun rows(list: RecyclerView) = TestSupport.rows(list).map { it.itemView }
    /**
     * Labels are returned in adapter order, so tests compare whole ordered lists.
     */
    private fun texts(home: HomeActivity, list: Int) =
        rows(home.findViewById(list)).map { it.findViewById<TextView>(R.id.mText).text.toString() }
    /**
     * Matches the label exactly and throws NoSuchElementException when no row has it; the click
     * goes to the target child, not to the row.
     */
    private fun tap(home: HomeActivity, list: Int, text: String, target: Int) =
        rows(home.findViewById(list)).first { it.findViewById<TextView>(R.id.mText).text == text }
            .findViewById<View>(target).performClick()
    /**
     * nextStartedActivity removes the intent it returns, so a second call gives the next one or
     * null.
     */
    private fun opened(home: HomeActivity) = shadowOf(home).nextStartedActivity
    /**
     * Returns the checked intent so callers can read its extras or data.
     */
    private fun opens(home: HomeActivity, screen: Class<*>) =
        opened(home).also { assertEquals(screen.name, it.component?.className) }
    private fun visibility(home: HomeActivity, id: Int) = home.findViewById<View>(id).visibility

    /** Ends the drawer's slide as a drawn frame would (no frames here), past SClick's interval. */
    private fun settle(drawer: DrawerLayout) {
        // With no frames drawn, the clock is moved on by hand first.
        TestSupport.idleFor(600)
        // computeScroll advances the drawer's slide to its end, as a drawn frame would; the
        // zero-length idle then runs whatever that posted.
        drawer.computeScroll()
        TestSupport.idleFor(0)
    }

    @Test
    fun signedInStartShowsTheUsersTilesAndDrawer() {
        TestSupport.signIn()
        // Changes user 1 under the backend lock before launch: a new name, and permission id 6
        // removed, which sets the tile list expected below.
        BackendStub.locked { user("1")!!.apply { name = "Amelia Stone"; permissions.removeAll { it.id == 6 } } }
        val home = launch()
        // The renamed value proves the stored user model comes from the server's answer and not
        // from the sign-in seed.
        assertEquals("Amelia Stone", PrefData.getUserDetailModel(app, "key_user_detail_model")?.name)
        assertEquals(listOf("Amelia Stone", "amelia.hart@chapter.example"),
            listOf(R.id.mNameText, R.id.mEmailText).map { home.findViewById<TextView>(it).text.toString() })
        // Tile order is the order the adapter receives them.
        assertEquals(listOf("VIP Partners", "Events", "Group Chat", "Payments", "Voting", "Scan", "Documents"),
            texts(home, R.id.mRecyclerview))
        assertEquals(listOf("About Us", "Message Alert", "Alpha Links", "Social Media", "News Ticker", "Settings",
            "Helpdesk", "Delete Account", "The Torch"), texts(home, R.id.mDrawerRecyclerview))
        assertEquals(View.VISIBLE, visibility(home, R.id.mMessageLay))
    }

    @Test
    fun tilesDrawerRowsIconsAndLinksOpenTheirTargets() {
        TestSupport.signIn()
        val home = launch()
        tap(home, R.id.mRecyclerview, "Events", R.id.mCardViewClick)
        opens(home, EventsActivity::class.java)
        tap(home, R.id.mRecyclerview, "Scan", R.id.mCardViewClick)
        // Scan is started for a result with request code 400, the same code ScannerTest expects
        // back.
        val scan = shadowOf(home).nextStartedActivityForResult
        assertEquals(ScannerActivity::class.java.name, scan.intent.component?.className)
        assertEquals(400, scan.requestCode)

        // Waits past the click interval named on settle, so the drawer tap that follows is not
        // dropped.
        TestSupport.idleFor(600)
        tap(home, R.id.mDrawerRecyclerview, "About Us", R.id.mDrawerLay)
        // Lets delayed work from the drawer row run before the started intent is read.
        TestSupport.idleFor(300)
        assertEquals("about", opens(home, CommonViewActivity::class.java).getStringExtra("webViewType"))
        TestSupport.idleFor(600)
        // The last drawer row holds the contact entry and its own nested links list, which is used
        // again below.
        val last = rows(home.findViewById(R.id.mDrawerRecyclerview)).last()
        last.findViewById<View>(R.id.mDrawerLay).performClick()
        TestSupport.idleFor(300)
        // The contact screen is told through a boolean extra that it was opened from home.
        assertTrue(opens(home, ContactUsActivity::class.java).getBooleanExtra("home_contact_us", false))

        home.findViewById<View>(R.id.mChatImg).performClick()
        opens(home, RecentChatActivity::class.java)
        // The first entry in the nested links list opens an ACTION_VIEW intent for its configured
        // address.
        rows(last.findViewById(R.id.mLinksRecyclerview)).first().findViewById<View>(R.id.mLinkLay).performClick()
        val link = opened(home)
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://chapter.example/home", link.dataString)
    }

    @Test
    fun chatDotOnlyForUnreadChatToTheUserAndBroadcastRefreshesDots() {
        TestSupport.signIn()
        // With only the seeded chats, the dot stays hidden once the receiver reply list has been
        // fetched.
        val seedOnly = build()
        TestSupport.awaitCalls("chapter/user/chat/receiver/reply/list")
        assertEquals(View.GONE, visibility(seedOnly, R.id.mChatNotificationView))

        // Adds a chat for user "1"; a second activity is built so its start-up fetch sees the new
        // chat.
        BackendStub.addChat("2", "1", "0")
        val home = build()
        // waitUntil polls until the condition holds, because the dot appears only after the
        // backend answers.
        TestSupport.waitUntil("the chat dot") { visibility(home, R.id.mChatNotificationView) == View.VISIBLE }
        PrefData.setBooleanPrefs(app, "key_is_message", true)
        // The message dot depends on the key_is_message flag set just above and on this local
        // broadcast.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("com.nuomicronlambda"))
        // LocalBroadcastManager delivers through the main looper, so the looper is run before the
        // check.
        TestSupport.idleFor(0)
        assertEquals(View.VISIBLE, visibility(home, R.id.mMessageNotificationView))
    }

    @Test
    fun offlineRetryShowsTheDialogAgainThenReplaysTheRememberedCall() {
        TestSupport.signIn()
        val network = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // A null active network is what the app treats as offline.
        network.setActiveNetworkInfo(null)
        build()
        val first = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.no_internet), shadowOf(first).message.toString())
        // Retrying while still offline must show a new dialog, not leave the screen without one.
        first.getButton(BUTTON_POSITIVE).performClick()
        TestSupport.idleFor(0)
        val again = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue("a new dialog", again.isShowing)

        // A connected Wi-Fi network so that the next retry can succeed.
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        again.getButton(BUTTON_POSITIVE).performClick()
        // The owner configuration is stored only when the remembered call actually runs, so its
        // content proves the replay.
        TestSupport.waitUntil("the owner configuration") {
            PrefData.getStringPrefs(app, "key_owner_configuration", "").contains("helpline/helpdesk.html")
        }
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }

    @Test
    fun deniedNotificationsOpenSettingsBackClosesDrawerAndBirthdayDialog() {
        TestSupport.signIn()
        val home = launch()
        // Launch alone must request the notification permission, using request code 1.
        val request = shadowOf(home).lastRequestedPermission
        assertEquals(1, request.requestCode)
        assertTrue(POST_NOTIFICATIONS in request.requestedPermissions)
        // Notifications are switched off so the denial below finds them disabled.
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        // The denial is delivered by hand, since Robolectric shows no system prompt.
        home.onRequestPermissionsResult(1, arrayOf(POST_NOTIFICATIONS), intArrayOf(PERMISSION_DENIED))
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        // The sheet's button opens the app details settings page for this app's own package.
        sheet.findViewById<View>(R.id.enableLocationCv).performClick()
        val settings = opened(home)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.nordazo", settings.dataString)

        val drawer = home.findViewById<DrawerLayout>(R.id.drawer_layout)
        home.findViewById<View>(R.id.mMenuImg).performClick()
        settle(drawer)
        assertTrue(drawer.isDrawerOpen(START))
        // The first back press only closes the open drawer; the activity keeps running.
        home.onBackPressed()
        settle(drawer)
        assertFalse(drawer.isDrawerOpen(START))
        assertFalse(home.isFinishing)
        // With the drawer closed, back finishes the activity.
        home.onBackPressed()
        assertTrue(home.isFinishing)

        // The "type" extra "notificationService" is what makes the birthday dialog appear; its
        // message carries the signed-in user's name.
        build(Intent(app, HomeActivity::class.java).putExtra("type", "notificationService"))
        val birthday = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("Happy Birthday!", birthday.title.toString())
        assertTrue(birthday.message.toString().contains("Amelia Hart"))
    }
}
