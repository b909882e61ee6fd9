/*
 * Runs at process start to set up the shared image loader and read the first network state before
 * any screen opens.
 */
package com.nordazo

import android.app.Application
import com.nordazo.controller.utils.NetworkConnectionUtil
import com.nordazo.controller.utils.Utils

class NordazoApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Utils.initImageLoader(this)
        NetworkConnectionUtil.init(this)
    }
}
