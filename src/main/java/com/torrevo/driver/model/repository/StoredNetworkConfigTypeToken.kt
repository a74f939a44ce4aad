/*
 * A second Gson type token for NetworkConfig, matching NetworkConfigTypeToken.
 */
package com.torrevo.driver.model.repository

import com.google.gson.reflect.TypeToken
import app.data.NetworkConfig

class StoredNetworkConfigTypeToken : TypeToken<NetworkConfig>()
