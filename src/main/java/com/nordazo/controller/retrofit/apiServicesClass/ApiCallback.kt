package com.nordazo.controller.retrofit.apiServicesClass

import android.app.Activity
import com.google.gson.Gson
import com.nordazo.controller.retrofit.parametersConstants.ApiConstant
import com.nordazo.controller.retrofit.retrofitModel.CommonResponse
import com.nordazo.controller.sharedPreferences.PrefData
import com.nordazo.controller.utils.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The Authorization header of the signed-in user.
 */
fun bearer(activity: Activity): String =
    ApiConstant.BEARER_TOKEN + " " + PrefData.getStringPrefs(activity, "key_bearer_token", "")

/**
 * Runs the call; an answer with status true goes to onSuccess. Otherwise the progress dialog is
 * closed and onError gets the server's message (or the failure's), shown as a toast by default.
 */
fun <T> Call<CommonResponse<T>>.enqueueResponse(
    activity: Activity,
    onError: (String) -> Unit = { Utils.showToast(activity, it) },
    onSuccess: (CommonResponse<T>) -> Unit
) {
    enqueue(object : Callback<CommonResponse<T>> {
        override fun onResponse(call: Call<CommonResponse<T>>, response: Response<CommonResponse<T>>) {
            val body = response.body()
            if (body?.status == true) {
                onSuccess(body)
            } else {
                val error = runCatching {
                    Gson().fromJson(response.errorBody()?.charStream(), CommonResponse::class.java)
                }.getOrNull()
                fail(body?.message ?: error?.message ?: response.message())
            }
        }

        override fun onFailure(call: Call<CommonResponse<T>>, t: Throwable) {
            fail(t.message ?: t.toString())
        }

        private fun fail(message: String) {
            Utils.hideProgressDialog()
            onError(message)
        }
    })
}
