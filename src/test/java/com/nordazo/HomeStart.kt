package com.nordazo

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nordazo.view.activities.home.HomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's start (README): the backend stand-in, the signed-in state, HomeActivity launched in
 * Robolectric; prints what the home screen shows once the home call has answered. Left out of
 * the default test run by its name.
 */
@RunWith(RobolectricTestRunner::class)
class HomeStart {
    @Test
    fun start() {
        TestSupport.signIn()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val name = home.findViewById<TextView>(R.id.mNameText)
        TestSupport.awaitCalls("chapter/user/get")
        fun texts(id: Int) = TestSupport.rows(home.findViewById<RecyclerView>(id))
            .map { it.itemView.findViewById<TextView>(R.id.mText).text }
        println("Name:   ${name.text}")
        println("Email:  ${home.findViewById<TextView>(R.id.mEmailText).text}")
        println("Tiles:  ${texts(R.id.mRecyclerview).joinToString(", ")}")
        println("Drawer: ${texts(R.id.mDrawerRecyclerview).joinToString(", ")}")
    }
}
