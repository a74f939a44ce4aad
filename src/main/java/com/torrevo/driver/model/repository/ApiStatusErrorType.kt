/*
 * Gson type token that names ApiStatusErrorResponse as the target type for parsing.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.model.internal.api.response.ApiStatusErrorResponse
import com.google.gson.reflect.TypeToken

class ApiStatusErrorType : TypeToken<ApiStatusErrorResponse>()
