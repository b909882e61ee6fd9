package com.nordazo

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nordazo.backend.BackendStub
import com.nordazo.controller.retrofit.retrofitClientUtils.ApiUtils
import com.nordazo.controller.retrofit.retrofitClientUtils.RetrofitClient
import com.nordazo.controller.sharedPreferences.PrefData
import okhttp3.OkHttpClient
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
     * Fresh stand-in data, and preferences as sign-in leaves them: the token and the user that
     * the stand-in gives for it (HomeDrawerAdapter reads the stored user from the first layout).
     */
    fun signIn(token: String = "token-amelia") {
        BackendStub.start()
        // The first getClient/getOwnerClient call fixes each host for the whole JVM.
        RetrofitClient.getClient(BackendStub.chapterUrl)
        RetrofitClient.getOwnerClient(BackendStub.ownerUrl)
        BackendStub.reset()
        PrefData.clearWholePreference(app)
        PrefData.setStringPrefs(app, "key_bearer_token", token)
        val user = ApiUtils.apiService.getHomeApi("Bearer $token").execute().body()!!.data!!
        PrefData.setUserDetailModel(app, "key_user_detail_model", user)
        BackendStub.served.clear()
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
     * Waits until the stand-in has been asked for path and neither host has a call left, then
     * lets the answers' callbacks run.
     */
    fun awaitCalls(path: String) {
        val hosts = listOf(RetrofitClient.getClient(BackendStub.chapterUrl)!!, RetrofitClient.getOwnerClient(BackendStub.ownerUrl)!!)
            .map { (it.callFactory() as OkHttpClient).dispatcher() }
        waitUntil("the answer to $path") {
            path in BackendStub.served && hosts.all { it.runningCallsCount() + it.queuedCallsCount() == 0 }
        }
        idleFor(10)
    }

    /**
     * Lets delayed posts (drawer launches, SClick's interval) run.
     */
    fun idleFor(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /**
     * The view an activity set as its content.
     */
    fun content(activity: Activity): View = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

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
