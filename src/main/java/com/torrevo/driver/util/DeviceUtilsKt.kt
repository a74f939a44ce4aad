/*
 * Stateless top-level helpers that check the build type and query the device and platform
 * services, plus small debug logging and null-aware comparison helpers. They share no state, so
 * they can be called in any order from any context that holds a Context.
 */
@file:JvmName("DeviceUtilsKt")

package com.torrevo.driver.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import com.torrevo.driver.BuildConfig
import java.util.UUID

val isProductionBuild: Boolean
    get() = BuildConfig.BUILD_TYPE == "production"

fun isStagingBuild(): Boolean = BuildConfig.BUILD_TYPE == "staging"

fun generateUuid(): String = UUID.randomUUID().toString()

/**
 * Below API 23 (M) the platform has no battery optimization, so the device is reported as already
 * exempt.
 */
fun isBatteryOptimizationIgnored(context: Context): Boolean {
    val pwrm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val name = context.packageName
        pwrm.isIgnoringBatteryOptimizations(name)
    } else {
        true
    }
}

@SuppressLint("HardwareIds")
fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

/**
 * Returns false before API 23 even if the device has a flash.
 */
fun Context.hasFlashlight(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
}

/**
 * Only the first element is logged, passed as a single value to joinWithSemicolon. For example,
 * arrayOf("a", "b").log(tag, "m") logs "m: a". The Int returned by Log.d is passed back to the
 * caller.
 */
fun Array<out Any?>.log(tag: String, message: String): Int {
    return if (isEmpty()) {
        Log.d(tag, message)
    } else {
        "$message: ${joinWithSemicolon(this[0])}".let { msg -> Log.d(tag, msg) }
    }
}

/**
 * True when both are null, or when both are non-null and equal. For example, (null, "a") gives
 * false.
 */
fun <T> isEqualOrBothNull(one: T?, another: T?): Boolean = one == null && another == null
        || (one != null && another != null && one == another)

/**
 * Throws IllegalArgumentException carrying the message when obj is null.
 */
fun <T : Any> requireNonNull(obj: T?, message: String): T = requireNotNull(obj) { message }
