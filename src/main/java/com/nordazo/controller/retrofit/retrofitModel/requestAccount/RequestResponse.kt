/*
 * Pairs a reply's code, status and scalar data with an error; only error is a var.
 */
package com.nordazo.controller.retrofit.retrofitModel.requestAccount

import com.nordazo.controller.retrofit.retrofitModel.error.ErrorResponse

data class RequestResponse(
        val code: Int? = null,
        val data: Data? = null,
        val status: Boolean? = null,
        var error: ErrorResponse? = null
)
