/*
 * Static wrappers over one private SharedPreferences file, holding strings, booleans and the User
 * as Gson JSON. Writes use apply, so they reach memory at once and disk in the background.
 * clearWholePreference wipes every key, including the bearer token and both stored configurations.
 */
package com.nordazo.controller.sharedPreferences

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.nordazo.controller.retrofit.retrofitModel.login.User

/**
 * The app's one preference file. The user model is kept as JSON.
 */
class PrefData {
    companion object {
        private const val PREF_NAME = "nordazo_prefs"

        private fun prefs(context: Context): SharedPreferences =
            context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

        /**
         * The elvis operator keeps the result non-null for Kotlin callers; a missing key gives
         * defaultValue.
         */
        fun getStringPrefs(context: Context, key: String, defaultValue: String): String =
            prefs(context).getString(key, defaultValue) ?: defaultValue

        fun setStringPrefs(context: Context, key: String, value: String) {
            prefs(context).edit().putString(key, value).apply()
        }

        /**
         * A missing key reads as false.
         */
        fun getBooleanPrefs(context: Context, key: String): Boolean =
            prefs(context).getBoolean(key, false)

        fun setBooleanPrefs(context: Context, key: String, value: Boolean) {
            prefs(context).edit().putBoolean(key, value).apply()
        }

        /**
         * Null when nothing is stored under key.
         */
        fun getUserDetailModel(context: Context, key: String): User? =
            prefs(context).getString(key, null)?.let { Gson().fromJson(it, User::class.java) }

        fun setUserDetailModel(context: Context, key: String, user: User) {
            setStringPrefs(context, key, Gson().toJson(user))
        }

        fun clearWholePreference(context: Context) {
            prefs(context).edit().clear().apply()
        }
    }
}
