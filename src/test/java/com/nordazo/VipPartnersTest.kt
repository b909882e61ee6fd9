/*
 * Robolectric tests of the VIP partner screens against BackendStub's owner host. They cover how
 * CategoriesActivity opens VipPartnerActivity with the tapped category's id, and how the pager
 * grows as the user reaches the last loaded partner. They also cover the call, email, website and
 * in-page link actions, the closing of an empty category, the offline dialog and its retry, and
 * how VipPartnerServiceClass handles an unparsable answer. Each test starts with
 * TestSupport.signIn, which reloads the seed data and stores a token. Answers arrive on OkHttp
 * threads, so the tests wait with waitUntil or awaitCalls before they assert.
 */
package com.nordazo

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.nordazo.backend.BackendStub
import com.nordazo.controller.retrofit.apiServicesClass.vipPartnerService.VipPartnerServiceClass
import com.nordazo.controller.retrofit.retrofitInterface.ApiServiceInterface
import com.nordazo.view.activities.commonWebViewActivity.CommonViewActivity
import com.nordazo.view.activities.home.categories.CategoriesActivity
import com.nordazo.view.activities.home.vipPartners.VipPartnerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class VipPartnersTest {
    /**
     * Passes the category id as the "id" extra, the same extra the categories screen sets. setup()
     * takes the activity through create, start and resume, so the first load or the offline dialog
     * has already begun when this returns.
     */
    private fun open(id: String): VipPartnerActivity = Robolectric.buildActivity(
        VipPartnerActivity::class.java, Intent(TestSupport.app, VipPartnerActivity::class.java).putExtra("id", id)
    ).setup().get()

    private val VipPartnerActivity.pager: ViewPager get() = findViewById(R.id.mViewPager)

    /**
     * Gives 0 while the pager has no adapter, so waits on the count can start before the first
     * answer arrives.
     */
    private fun VipPartnerActivity.count() = pager.adapter?.count ?: 0

    /** The page view for the current item: the pager lays page i out at i widths. */
    private fun VipPartnerActivity.page(): View = pager.let { p ->
        TestSupport.idleFor(20)
        (0 until p.childCount).map(p::getChildAt).single { it.left == p.currentItem * p.width }
    }

    /**
     * Reads the title from the page view on screen, which page() finds after letting layout run
     * for 20 ms.
     */
    private fun VipPartnerActivity.title() = page().findViewById<TextView>(R.id.mTitleText).text.toString()

    /** Runs action, then waits until the owner host has answered the call it starts. */
    private fun awaitOwnerCall(action: () -> Unit) {
        // Clearing first makes awaitCalls wait for a request that action starts, not for one that
        // was served earlier.
        BackendStub.served.clear()
        action()
        // Returns only once the owner path has been served and both hosts' dispatchers are idle,
        // after 10 more ms for the callbacks.
        TestSupport.awaitCalls("owner/get_vip_partners")
    }

    @Test
    fun categoriesOpenTheTappedCategorysPartners() {
        TestSupport.signIn()
        val activity = Robolectric.buildActivity(CategoriesActivity::class.java).setup().get()
        val list = TestSupport.content(activity) as ListView
        TestSupport.waitUntil("the categories") { list.adapter != null }
        // The adapter's items are the category names, in the order the seed gives them.
        assertEquals(listOf("Dining", "Travel", "Wellness"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
        // Position 0 is the first category, whose id the next lines expect to be "1".
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VipPartnerActivity::class.java.name, started.component?.className)
        assertEquals("1", started.getStringExtra("id"))
    }

    @Test
    fun pagesThroughPartnersAtTheLastLoadedItem() {
        TestSupport.signIn()
        val activity = open("1")
        // The first answer fills two pages.
        TestSupport.waitUntil("page 1") { activity.count() == 2 }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.mBottomView).visibility)
        val titles = mutableListOf(activity.title())
        // Next moves from item 0 to item 1, the last loaded item, and that starts the next
        // request, so the count grows from 2 to 4.
        activity.findViewById<View>(R.id.mNextLay).performClick()
        TestSupport.waitUntil("page 2") { activity.count() == 4 }
        titles += activity.title()
        // Item 2 is not the last of four, so no request is awaited here.
        activity.pager.currentItem = 2
        titles += activity.title()
        // Item 3 is the last of four, which loads one more partner (count 5).
        activity.pager.currentItem = 3
        TestSupport.waitUntil("page 3") { activity.count() == 5 }
        titles += activity.title()
        // At item 4, the last of five, another request goes out, but the count does not change, so
        // the only thing to wait on is the served call.
        awaitOwnerCall { activity.findViewById<View>(R.id.mNextLay).performClick() }
        titles += activity.title()
        assertEquals(listOf("Bistro Lumen", "Harbour Oyster Bar", "Casa Verde", "The Copper Kettle", "Saffron House"), titles)
        // Even 1.5 s later the answer that added nothing leaves five items and does not close the
        // screen, unlike an empty category in anEmptyCategoryClosesAfterASecond. Next at the last
        // item stays put.
        TestSupport.idleFor(1500)
        assertEquals(5, activity.count())
        activity.findViewById<View>(R.id.mNextLay).performClick()
        assertEquals(4, activity.pager.currentItem)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun actionsActOnThePartnerOnScreen() {
        TestSupport.signIn()
        val activity = open("1")
        TestSupport.waitUntil("page 1") { activity.count() == 2 }
        activity.findViewById<View>(R.id.mNextLay).performClick()
        TestSupport.waitUntil("page 2") { activity.count() == 4 }
        // Page 2 was reached by pressing Next, so the page on screen is item 1 and the actions
        // below must use that partner's details, not the first partner's.
        val page = activity.page()
        val shadow = shadowOf(activity)

        page.findViewById<View>(R.id.mCallLay).performClick()
        shadow.nextStartedActivity.let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            assertEquals("tel", it.data?.scheme)
            // schemeSpecificPart is the decoded number, spaces kept.
            assertEquals("+44 20 7946 0102", it.data?.schemeSpecificPart)
        }
        activity.findViewById<View>(R.id.mEmailLay).performClick()
        shadow.nextStartedActivity.let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertEquals("mailto:book@harbouroyster.example", it.dataString)
        }
        activity.findViewById<View>(R.id.mWebsiteLay).performClick()
        shadow.nextStartedActivity.let {
            assertEquals(CommonViewActivity::class.java.name, it.component?.className)
            assertEquals("vip_partners", it.getStringExtra("webViewType"))
            assertEquals("https://harbouroyster.example", it.getStringExtra("url"))
        }
        val web = page.findViewById<WebView>(R.id.mWebView)
        // A true result together with the ACTION_VIEW intent that follows shows that links inside
        // the description leave the app instead of loading in the page.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://x.example/"))
        shadow.nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://x.example/", it.dataString)
        }

        // Previous moves from item 1 to item 0. A second press at item 0 neither wraps around nor
        // closes the screen.
        activity.findViewById<View>(R.id.mPreviousLay).performClick()
        assertEquals(0, activity.pager.currentItem)
        activity.findViewById<View>(R.id.mPreviousLay).performClick()
        assertEquals(0, activity.pager.currentItem)
        assertEquals("Bistro Lumen", activity.title())
    }

    @Test
    fun anEmptyCategoryClosesAfterASecond() {
        TestSupport.signIn()
        lateinit var activity: VipPartnerActivity
        // The activity is opened inside awaitOwnerCall so the test waits for this category's empty
        // answer.
        awaitOwnerCall { activity = open("3") }
        assertFalse(activity.isFinishing)
        // The screen closes only after a post delayed by about a second has run on the main
        // looper's clock.
        TestSupport.idleFor(1000)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun offlineShowsTheInternetDialogAndRetryLoadsThePartners() {
        TestSupport.signIn()
        val cm = shadowOf(TestSupport.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // With no active network the activity shows the no_internet dialog during setup, before
        // any request.
        cm.setActiveNetworkInfo(null)
        val activity = open("1")
        val offline = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(TestSupport.app.getString(R.string.no_internet), shadowOf(offline).message.toString())
        // Retrying while still offline dismisses this dialog and shows a new one.
        offline.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestSupport.idleFor(10)
        val again = ShadowAlertDialog.getLatestAlertDialog()
        assertNotSame(offline, again)
        assertTrue(again.isShowing)

        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // No adapter means nothing was loaded while offline.
        assertNull(activity.pager.adapter)
        // Now that a connected network is reported, the retry loads the first page.
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestSupport.waitUntil("the partners") { activity.count() == 2 }
        assertEquals("Bistro Lumen", activity.title())
    }

    @Test
    fun aBrokenAnswerIsShownAndNotAskedForAgain() {
        TestSupport.signIn()
        // A host that answers every request with a list where the partners' envelope belongs.
        val host = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        val asked = AtomicInteger()
        thread(isDaemon = true) {
            runCatching {
                // Each connection is handled the same way: read the header lines, count the
                // request, answer, and close the socket.
                while (true) host.accept().use { socket ->
                    val request = socket.getInputStream().bufferedReader()
                    // orEmpty turns end of stream into an empty line, so a client that closes
                    // early also ends the header loop.
                    while (request.readLine().orEmpty().isNotEmpty()) continue
                    asked.incrementAndGet()
                    // Content-Length is 2 to match "[]", a JSON array given where the service's
                    // envelope object is expected, so Gson conversion fails.
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\nConnection: close\r\n\r\n[]".toByteArray())
                }
            }
        }
        val service = VipPartnerServiceClass(Robolectric.buildActivity(Activity::class.java).setup().get())
        // The private Retrofit interface is replaced by reflection, so only this service instance
        // talks to the local host.
        VipPartnerServiceClass::class.java.getDeclaredField("mAPIServiceInterface").apply { isAccessible = true }.set(service,
            Retrofit.Builder().baseUrl("http://${host.inetAddress.hostAddress}:${host.localPort}/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiServiceInterface::class.java))
        service.getVipPartnersList(1, 1, 2)
        TestSupport.waitUntil("the failure's toast") { ShadowToast.getTextOfLatestToast() != null }
        // The sleep gives a repeated request time to reach the socket. asked being 1 shows that
        // the failure is not retried.
        Thread.sleep(200)
        assertEquals(1, asked.get())
        // Closing the socket makes accept throw. runCatching absorbs that, and the daemon thread
        // ends.
        host.close()
    }
}
