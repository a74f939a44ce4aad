package app.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Shared default-configured instance for the whole app.
 */
val gson: Gson = GsonBuilder().create()
