/*
 * Gives Gson the DriverApiError type for VerifyQR's non-2xx error bodies.
 */
package com.torrevo.driver.model.repository.api

import com.torrevo.driver.model.internal.api.response.DriverApiError
import com.google.gson.reflect.TypeToken

class VerifyQRErrorTypeToken : TypeToken<DriverApiError>()
