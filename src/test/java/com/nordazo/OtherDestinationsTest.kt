/*
 * Robolectric tests for screens reached from home: configured web pages, the two link lists, the
 * group chat list and the generated view bindings. Expected values are copied out of BackendStub
 * inside locked, so the tests compare against whatever data the backend holds, not fixed strings.
 * tapSecondLink is shared by the two link-list tests: it builds the screen, waits for every row,
 * checks the names in order, taps the second row and returns the data of the view intent that tap
 * started.
 */
package com.nordazo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.nordazo.backend.BackendStub
import com.nordazo.backend.NamedLink
import com.nordazo.controller.sharedPreferences.PrefData
import com.nordazo.databinding.*
import com.nordazo.view.activities.commonWebViewActivity.CommonViewActivity
import com.nordazo.view.activities.drawer.AlphaLinksActivity
import com.nordazo.view.activities.home.HomeActivity
import com.nordazo.view.activities.home.chat.groupChat.GroupChatListActivity
import com.nordazo.view.activities.home.payment.PaymentActivity
import im.delight.android.webview.AdvancedWebView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OtherDestinationsTest {
    /** Waits for the list's rows, checks their names, taps the second and returns the link it opened. */
    private fun <A : Activity> tapSecondLink(cls: Class<A>, expected: List<NamedLink>): Uri? {
        // The content root of these screens is the list itself, so it is cast directly.
        val activity = Robolectric.buildActivity(cls).setup().get()
        val list = TestSupport.content(activity) as RecyclerView
        // Waits for the full count so that the name check sees every row; fewer than two links
        // would make rows[1] throw.
        TestSupport.waitUntil("the links") { list.adapter!!.itemCount == expected.size }
        val rows = TestSupport.rows(list)
        assertEquals(expected.map { it.name }, rows.map { it.itemView.findViewById<TextView>(R.id.mText).text.toString() })
        rows[1].itemView.findViewById<View>(R.id.mCardViewClick).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The link's address as the Uri the screen started, or null if it set none.
        return opened.data
    }

    @Test
    fun configuredPagesLoadTheStoredAddresses() {
        TestSupport.signIn()
        val app = TestSupport.app
        // HomeActivity is launched only so that it fetches both configurations and stores them in
        // prefs.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        TestSupport.waitUntil("both configurations") {
            PrefData.getStringPrefs(app, "key_configuration", "").isNotEmpty() &&
                PrefData.getStringPrefs(app, "key_owner_configuration", "").isNotEmpty()
        }
        // Builds a CommonViewActivity with the given string extras and returns the last URL its
        // AdvancedWebView, the content root, was asked to load.
        fun loaded(vararg extras: Pair<String, String>): String? {
            val intent = Intent(app, CommonViewActivity::class.java).apply { extras.forEach { putExtra(it.first, it.second) } }
            val page = Robolectric.buildActivity(CommonViewActivity::class.java, intent).setup().get()
            return shadowOf(TestSupport.content(page) as AdvancedWebView).lastLoadedUrl
        }
        // Both maps are copied under the backend lock, so the checks compare against a snapshot.
        val (config, owner) = BackendStub.locked { configuration.toMap() to ownerConfiguration.toMap() }
        // about and voting are read from the configuration, while helpdesk is read from the owner
        // configuration.
        assertEquals(config.getValue("about"), loaded("webViewType" to "about"))
        assertEquals(config.getValue("voting"), loaded("webViewType" to "voting"))
        assertEquals(owner.getValue("helpdesk"), loaded("webViewType" to "helpdesk"))
        val partner = "https://bistrolumen.example"
        // vip_partners loads the url extra exactly as given, with no stored address involved.
        assertEquals(partner, loaded("webViewType" to "vip_partners", "url" to partner))
    }

    @Test
    fun alphaLinksListAndOpenTheTappedLink() {
        TestSupport.signIn()
        val links = BackendStub.locked { alphaLinks.toList() }
        assertEquals(Uri.parse(links[1].link), tapSecondLink(AlphaLinksActivity::class.java, links))
    }

    @Test
    fun paymentListsDonationLinksAndOpensTheTappedOne() {
        TestSupport.signIn()
        val links = BackendStub.locked { donationLinks.toList() }
        assertEquals(Uri.parse(links[1].link), tapSecondLink(PaymentActivity::class.java, links))
    }

    @Test
    fun groupChatListShowsItsBoundScreenAndBackFinishes() {
        TestSupport.signIn()
        val activity = Robolectric.buildActivity(GroupChatListActivity::class.java).setup().get()
        // Binds to the activity's content, so a missing view would throw here.
        val binding = ActivityGroupChatListBinding.bind(TestSupport.content(activity))
        assertEquals("Group Chat", binding.mToolbarText.text.toString())
        // The binding field and findViewById give the same instance, showing the screen uses the
        // bound layout.
        assertSame(binding.mToolbarText, activity.findViewById(R.id.mToolbarText))
        activity.findViewById<View>(R.id.mBackImg).performClick()
        assertTrue(activity.isFinishing)
    }

    /**
     * One binding under test: inflate attaches to a parent, bind runs against an empty root, root
     * builds the root class the layout should produce, and firstId is the view bind should report
     * as missing first.
     */
    private class Case(
        val inflate: (LayoutInflater, ViewGroup) -> ViewBinding,
        val bind: (View) -> ViewBinding,
        val root: (android.content.Context) -> ViewGroup,
        val firstId: String,
    )

    @Test
    fun bindingsInflateEveryFieldAndNameTheFirstMissingView() {
        /**
         * Themed, so layouts that use theme attributes inflate.
         */
        val context = ContextThemeWrapper(TestSupport.app, R.style.AppTheme)
        val cases = listOf(
            Case({ i, p -> ActivityEventDetailBinding.inflate(i, p, true) }, ActivityEventDetailBinding::bind, ::RelativeLayout, "chapterImg"),
            Case({ i, p -> ActivityEventsBinding.inflate(i, p, true) }, ActivityEventsBinding::bind, ::LinearLayout, "mFrameLay"),
            Case({ i, p -> ActivityForgotPasswordBinding.inflate(i, p, true) }, ActivityForgotPasswordBinding::bind, ::LinearLayout, "mDoneLay"),
            Case({ i, p -> ActivityGroupChatBinding.inflate(i, p, true) }, ActivityGroupChatBinding::bind, ::CoordinatorLayout, "mTabLayout"),
            Case({ i, p -> ActivityGroupChatListBinding.inflate(i, p, true) }, ActivityGroupChatListBinding::bind, ::LinearLayout, "mBackImg"),
            Case({ i, p -> CustomToolbarBrownishBinding.inflate(i, p, true) }, CustomToolbarBrownishBinding::bind, ::RelativeLayout, "mBackImg"),
        )
        for (case in cases) {
            // A fresh parent for each case keeps one layout's views out of the next case's
            // lookups.
            val parent = FrameLayout(context)
            val binding = case.inflate(LayoutInflater.from(context), parent)
            val name = binding.javaClass.simpleName
            val root = binding.root
            // Each inflate passes true, so the root must already hang on the parent.
            assertSame(name, parent, root.parent)
            assertEquals(name, case.root(context).javaClass, root.javaClass)
            // Java reflection lists the binding's public fields; each must be a View, or a nested
            // binding whose root is checked, and any other value fails with its field name.
            for (field in binding.javaClass.fields) {
                val view = when (val value = field.get(binding)) {
                    is View -> value
                    is ViewBinding -> value.root
                    else -> throw AssertionError("$name.${field.name} is $value")
                }
                // findViewById returns the first view with that id, so this also fails when an
                // earlier view shares the field's id.
                assertSame("$name.${field.name}", view, root.findViewById(view.id))
            }
            // Binding an empty root of the right class must throw a NullPointerException whose
            // message names the first required id.
            val error = assertThrows(NullPointerException::class.java) { case.bind(case.root(context)) }
            assertEquals(name, "Missing required view with ID: com.nordazo:id/${case.firstId}", error.message)
        }
        /**
         * A root holding only mBackImg moves the first missing view on to mToolbarText, showing
         * bind checks its views in a fixed order.
         */
        val onlyBack = RelativeLayout(context).apply { addView(ImageView(context).apply { id = R.id.mBackImg }) }
        val error = assertThrows(NullPointerException::class.java) { CustomToolbarBrownishBinding.bind(onlyBack) }
        assertEquals("Missing required view with ID: com.nordazo:id/mToolbarText", error.message)
    }
}
