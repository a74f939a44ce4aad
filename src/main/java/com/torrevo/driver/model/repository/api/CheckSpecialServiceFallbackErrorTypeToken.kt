/*
 * Gson type token for DriverApiError, referenced by CheckSpecialServiceAvailability's fallback
 * error parsing.
 */
package com.torrevo.driver.model.repository.api

import com.torrevo.driver.model.internal.api.response.DriverApiError
import com.google.gson.reflect.TypeToken

class CheckSpecialServiceFallbackErrorTypeToken : TypeToken<DriverApiError>()
