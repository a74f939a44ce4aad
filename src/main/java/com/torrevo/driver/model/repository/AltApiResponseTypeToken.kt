package com.torrevo.driver.model.repository

import com.google.gson.reflect.TypeToken
import core.lib.shared.data.config.NetworkConfig

/**
 * A second token for the same NetworkConfig type.
 */
class AltApiResponseTypeToken : TypeToken<NetworkConfig>()
