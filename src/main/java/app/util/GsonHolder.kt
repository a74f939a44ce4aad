/*
 * Holds one shared Gson, and a parse helper whose anonymous TypeToken keeps generic arguments such
 * as List<T>.
 */
package app.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

val gson: Gson = GsonBuilder().create()

inline fun <reified T> String.fromJson(): T = gson.fromJson(this, object : TypeToken<T>() {}.type)
