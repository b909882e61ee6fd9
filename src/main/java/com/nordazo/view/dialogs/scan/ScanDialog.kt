/*
 * Builds and shows an AlertDialog for a scanned member, with the name as title, the email as
 * message and an OK button that dismisses it.
 */
package com.nordazo.view.dialogs.scan

import android.app.Activity
import android.app.AlertDialog
import com.nordazo.R
import com.nordazo.controller.retrofit.retrofitModel.otherUserProfile.Data

/**
 * The profile of a scanned member; nothing shows without one.
 */
class ScanDialog(private val mActivity: Activity) {

    fun scanDialog(model: Data?) {
        if (model == null) {
            return
        }
        AlertDialog.Builder(mActivity)
            .setTitle(model.name)
            .setMessage(model.email)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
