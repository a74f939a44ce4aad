/*
 * Gson type token for DriverApiError, referenced by VerifyQR's fallback error parsing.
 */
package com.torrevo.driver.model.repository.api

import com.torrevo.driver.model.internal.api.response.DriverApiError
import com.google.gson.reflect.TypeToken

class VerifyQRFallbackErrorTypeToken : TypeToken<DriverApiError>()
