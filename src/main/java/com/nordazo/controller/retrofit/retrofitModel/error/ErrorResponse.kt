package com.nordazo.controller.retrofit.retrofitModel.error

/**
 * The type of RequestResponse.error; nothing in the app reads its content.
 */
class ErrorResponse
