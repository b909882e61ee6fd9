package com.nordazo.view.dialogs.birthday

import android.app.Activity
import android.app.AlertDialog
import com.nordazo.R
import com.nordazo.controller.sharedPreferences.PrefData

/**
 * The birthday greeting for the stored user, shown when a birthday notification opens the app.
 */
class DialogBirthday(private val mActivity: Activity) {

    fun dialogBirthday() {
        val name = PrefData.getUserDetailModel(mActivity, "key_user_detail_model")?.name.orEmpty()
        AlertDialog.Builder(mActivity)
            .setTitle(R.string.birthday_title)
            .setMessage(mActivity.getString(R.string.birthday_message, name))
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
