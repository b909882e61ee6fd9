/*
 * Navigation shortcuts that build explicit intents from the calling activity to a target class.
 */
package com.nordazo.controller.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class CommonUtils {
    companion object {
        /**
         * Only finishes the activity; no result is set for the caller.
         */
        fun backPress(activity: Activity) {
            activity.finish()
        }

        fun performIntent(activity: Activity, cls: Class<*>) {
            activity.startActivity(Intent(activity, cls))
        }

        fun performIntentWithBundle(activity: Activity, cls: Class<*>, bundle: Bundle) {
            activity.startActivity(Intent(activity, cls).putExtras(bundle))
        }

        /**
         * Opens cls and closes the calling screen.
         */
        fun performIntentFinish(activity: Activity, cls: Class<*>) {
            performIntent(activity, cls)
            // Finishing after startActivity takes the caller off the back stack, so Back from the
            // new screen does not return to it.
            activity.finish()
        }

        /**
         * The answer comes back to activity.onActivityResult with requestCode.
         */
        fun performIntentActivityResult(activity: Activity, cls: Class<*>, requestCode: Int) {
            // cls must set a result with this requestCode path in mind, or onActivityResult
            // receives a canceled result.
            activity.startActivityForResult(Intent(activity, cls), requestCode)
        }
    }
}
