package com.torrevo.driver.model

/**
 * Both flags are carried separately; the network can be up while the socket is not.
 */
class NetworkEvent(val networkConnected: Boolean, val socketConnected: Boolean)
