/*
 * Carries the NetworkConfig generic type for Gson deserialisation.
 */
package com.torrevo.driver.model.repository

import com.google.gson.reflect.TypeToken
import app.data.NetworkConfig

class NetworkConfigTypeToken : TypeToken<NetworkConfig>()
