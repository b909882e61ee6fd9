/*
 * Builds a full-screen AdvancedWebView with JavaScript and DOM storage on, picks a URL from the
 * webViewType extra and loads it.
 */
package com.nordazo.view.activities.commonWebViewActivity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.nordazo.controller.enumClasses.WebViewEnum
import com.nordazo.controller.retrofit.apiServicesClass.homeServices.HomeServiceClass
import com.nordazo.controller.sharedPreferences.PrefData
import im.delight.android.webview.AdvancedWebView

/**
 * Shows the page that the "webViewType" extra names: a VIP partner's "url", or the address the
 * stored configurations give for that type.
 */
class CommonViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = AdvancedWebView(this)
        setContentView(webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        val type = intent?.extras?.getString("webViewType")
        // VIP partner pages carry their address in the url extra; every other type is looked up in
        // stored configuration JSON.
        val url = if (type == WebViewEnum.VIP_PARTNERS.webViewType) {
            intent?.extras?.getString("url")
        } else {
            listOf(HomeServiceClass.KEY_CONFIGURATION, HomeServiceClass.KEY_OWNER_CONFIGURATION).firstNotNullOfOrNull {
                // A missing pref reads as "{}", an empty map; the general configuration is checked
                // before the owner one, and non-string values are skipped.
                Gson().fromJson(PrefData.getStringPrefs(this, it, "{}"), Map::class.java)?.get(type) as? String
            }
        }
        // With no URL found the view stays blank.
        url?.let { webView.loadUrl(it) }
    }
}
