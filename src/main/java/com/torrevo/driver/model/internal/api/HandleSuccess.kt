package com.torrevo.driver.model.internal.api

import retrofit2.HttpException
import retrofit2.Response

/**
 * The body of a successful response; a failed or empty one throws.
 */
fun <T : Any> Response<T?>.handleSuccess(): T {
    // A status outside 200 to 299 throws HttpException before the body is read.
    if (!isSuccessful) {
        throw HttpException(this)
    }
    return body() ?: throw IllegalStateException("Empty response body")
}
