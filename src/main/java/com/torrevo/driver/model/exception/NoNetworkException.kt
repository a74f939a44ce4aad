package com.torrevo.driver.model.exception

import java.io.IOException

/**
 * Indicates that there is currently no network available to complete an action.
 */
class NoNetworkException : IOException()
