package com.nordazo

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.nordazo.backend.BackendStub
import com.nordazo.controller.retrofit.retrofitClientUtils.RetrofitClient
import com.nordazo.controller.sharedPreferences.PrefData
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Shared by the tests and the start: the backend stand-in behind the app's own RetrofitClient,
 * a signed-in token, and bounded waits for answers that come over the socket.
 */
object TestSupport {
    val app: NordazoApplication get() = RuntimeEnvironment.getApplication() as NordazoApplication

    /**
     * Fresh stand-in data and preferences holding only the token, as after sign-in.
     */
    fun signIn(token: String = "token-amelia") {
        BackendStub.start()
        // The first getClient/getOwnerClient call fixes each host for the whole JVM.
        RetrofitClient.getClient(BackendStub.chapterUrl)
        RetrofitClient.getOwnerClient(BackendStub.ownerUrl)
        BackendStub.reset()
        PrefData.clearWholePreference(app)
        PrefData.setStringPrefs(app, "key_bearer_token", token)
    }

    /**
     * Runs the main looper until condition holds; fails after timeoutMs.
     */
    fun waitUntil(what: String, timeoutMs: Long = 8000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    /**
     * Lets delayed posts (drawer launches, SClick's interval) run.
     */
    fun idleFor(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /**
     * Binds every row of the list to a fresh holder, as the list would, and returns the holders.
     */
    fun rows(list: RecyclerView): List<RecyclerView.ViewHolder> {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
        }
    }
}
