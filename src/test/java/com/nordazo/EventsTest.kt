/*
 * Robolectric tests that drive the events list, event detail and attendees screens against
 * BackendStub data. Each test signs in first and polls with TestSupport.waitUntil, because screens
 * fill in only after their service callbacks run. They cover the list-to-detail result round trip,
 * the detail's fields, ticket and view-all links, marking attendance, a past event and a detail
 * started from a notification.
 */
package com.nordazo

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.nordazo.backend.BackendStub
import com.nordazo.controller.constants.AppConstant
import com.nordazo.view.activities.home.HomeActivity
import com.nordazo.view.activities.home.events.AllAttendiesActivity
import com.nordazo.view.activities.home.events.EventDetailActivity
import com.nordazo.view.activities.home.events.EventsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventsTest {
    /**
     * Reads the text of the view with the given id from each row TestSupport.rows returns, in row
     * order.
     */
    private fun texts(list: RecyclerView, id: Int) =
        TestSupport.rows(list).map { it.itemView.findViewById<TextView>(id).text.toString() }

    private fun text(activity: EventDetailActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Starts the detail with extras and waits until the attendees line reads [going]. */
    private fun detail(going: String, vararg extras: Pair<String, String>): EventDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), EventDetailActivity::class.java)
        // Each pair becomes a string extra on the intent.
        extras.forEach { intent.putExtra(it.first, it.second) }
        val activity = Robolectric.buildActivity(EventDetailActivity::class.java, intent).setup().get()
        // Waiting on the attendee line means both the event and its attendees have loaded before
        // any assertion.
        TestSupport.waitUntil("the detail and attendees") { text(activity, R.id.noOfPeople) == going }
        return activity
    }

    @Test
    fun listOpensDetailForResultAndTakesBackCount() {
        TestSupport.signIn()
        val activity = Robolectric.buildActivity(EventsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.mRecyclerview)
        // Two upcoming events are served, so two rows mark the end of the first load.
        TestSupport.waitUntil("upcoming events") { list.childCount == 2 }
        assertEquals(listOf("Autumn Workshop", "Spring Gala"), texts(list, android.R.id.text1))

        // Row 1 is the event with id 1; the started intent must carry that id and the upcoming
        // order.
        list.getChildAt(1).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(EventDetailActivity::class.java.name, started.component?.className)
        assertEquals("1", started.getStringExtra("EventId"))
        assertEquals("upcoming", started.getStringExtra("Event_type"))

        // Feeds back the count "2" with AppConstant.RESULT_CODE, as the detail does when closed,
        // and checks that row 1's second line now shows it.
        shadowOf(activity).receiveResult(started, AppConstant.RESULT_CODE, Intent().putExtra(AppConstant.COUNT, "2"))
        assertEquals("2099-04-18 · 2 going", texts(list, android.R.id.text2)[1])

        // Selecting the past tab replaces the list with the single past event.
        activity.findViewById<TabLayout>(R.id.mTabLayout).getTabAt(1)!!.select()
        TestSupport.waitUntil("past events") { texts(list, android.R.id.text1) == listOf("Charter Dinner") }
    }

    @Test
    fun detailShowsEventAttendeesTicketAndViewAll() {
        TestSupport.signIn()
        // Event 1 starts with one attendee.
        val activity = detail("1 people going", "EventId" to "1", "Event_type" to "upcoming")
        assertEquals("Spring Gala", text(activity, R.id.mTitle))
        assertEquals("Harbour Hall, 12 Quay Street", text(activity, R.id.mlocation))
        assertEquals("North Chapter", text(activity, R.id.mChapterName))
        assertEquals("events@chapter.example", text(activity, R.id.mContact))
        assertEquals("Paid", text(activity, R.id.mPrice))
        assertEquals("2099-04-18 - 2099-04-18", text(activity, R.id.mDate))
        assertEquals("06:30 PM-10:00 PM", text(activity, R.id.mTime))
        assertTrue(text(activity, R.id.mDescriptionText).startsWith("An evening of music, dinner and awards."))
        // The web view must receive the stored description HTML unchanged, read from the stub
        // under its lock.
        val html = BackendStub.locked { event("1")!!.description }
        assertEquals(html, shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data)
        assertEquals(listOf("Noah Brooks"), texts(activity.findViewById(R.id.mRecyclerview), android.R.id.text1))
        // The ticket row shows for this upcoming event that has a ticket link.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.mTicketLay).visibility)

        activity.findViewById<View>(R.id.mTicketLay).performClick()
        val ticket = shadowOf(activity).nextStartedActivity
        // Tapping it opens the ticket link with an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, ticket.action)
        assertEquals("https://tickets.chapter.example/spring-gala", ticket.dataString)

        activity.findViewById<View>(R.id.mViewAll).performClick()
        val all = shadowOf(activity).nextStartedActivity
        assertEquals(AllAttendiesActivity::class.java.name, all.component?.className)
        assertEquals("1", all.getStringExtra("EventId"))
        // Starts the all-attendees screen from the very intent the detail sent, so the EventId
        // extra travels as sent.
        val allActivity = Robolectric.buildActivity(AllAttendiesActivity::class.java, all).setup().get()
        val grid = TestSupport.content(allActivity) as RecyclerView
        // Polls the adapter count, since the grid fills only after the attendees callback.
        TestSupport.waitUntil("all attendees") { grid.adapter!!.itemCount == 1 }
        assertEquals(listOf("Noah Brooks"), texts(grid, android.R.id.text1))
    }

    @Test
    fun goingRecordsAttendeeReloadsAndReturnsNewCount() {
        TestSupport.signIn()
        val activity = detail("1 people going", "EventId" to "1", "Event_type" to "upcoming")
        // Marking going adds an attendee, so the line goes from 1 to 2 people and the stub's list
        // for event 1 holds two ids.
        activity.findViewById<View>(R.id.mGoing).performClick()
        TestSupport.waitUntil("the reloaded attendees") { text(activity, R.id.noOfPeople) == "2 people going" }
        assertEquals(listOf("2", "1"), BackendStub.locked { attendeesOf("1").toList() })
        assertEquals(listOf("Noah Brooks", "Amelia Hart"), texts(activity.findViewById(R.id.mRecyclerview), android.R.id.text1))

        // The back arrow finishes with RESULT_CODE and the new count "2", the result
        // EventsActivity reads in onActivityResult.
        activity.findViewById<View>(R.id.mBackImg).performClick()
        assertEquals(AppConstant.RESULT_CODE, shadowOf(activity).resultCode)
        assertEquals("2", shadowOf(activity).resultIntent.getStringExtra(AppConstant.COUNT))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pastEventHidesGoingAndEmptyTicket() {
        TestSupport.signIn()
        val activity = detail("2 people going", "EventId" to "2", "Event_type" to "past")
        assertEquals("Charter Dinner", text(activity, R.id.mTitle))
        // Past events hide both the going button and the ticket row.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.mGoing).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.mTicketLay).visibility)
    }

    @Test
    fun pushStartLoadsTargetEventAndBackGoesHome() {
        TestSupport.signIn()
        // A notification start names the event by target_id instead of EventId.
        val activity = detail("1 people going", "type" to "notificationService", "target_id" to "1")
        assertEquals("Spring Gala", text(activity, R.id.mTitle))
        // Back from such a start opens HomeActivity and finishes the detail.
        activity.onBackPressed()
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
